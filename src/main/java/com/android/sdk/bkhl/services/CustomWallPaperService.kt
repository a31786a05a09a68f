package com.android.sdk.bkhl.services

import android.graphics.Color
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

/** The app's live wallpaper: a plain placeholder, one solid colour over the whole screen. */
class CustomWallPaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = object : Engine() {
        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // lockCanvas gives null when the surface can't be drawn on, and then nothing is
            // painted. Each successful lock is followed by the unlock and post.
            val canvas = holder.lockCanvas() ?: return
            canvas.drawColor(Color.rgb(0x3F, 0x51, 0xB5))
            holder.unlockCanvasAndPost(canvas)
        }
    }
}

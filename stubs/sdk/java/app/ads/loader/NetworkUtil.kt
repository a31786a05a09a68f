// Stand-in for the ad SDK helper (ads are not rebuilt): where the code asks for an ad it shows a plain
// "广告" placeholder with a 关闭 button, and calls the listener as an ad would: loaded (onAdRequestSuc),
// shown (onAdShow), closed (onAdClose, when 关闭 is tapped). After setVip(true) feed ads answer onNoAD and
// interstitials show nothing. onEvent writes the event to the app's log.
package app.ads.loader

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

object NetworkUtil {
    private val main = Handler(Looper.getMainLooper())
    private var vip = false

    open class AdListener {
        open fun onAdRequestSuc(adView: ViewGroup) {}
        open fun onAdShow() {}
        open fun onAdClose() {}
        open fun onAdRequestError() {}
        open fun onAdViewEmpty() {}
        open fun onNoAD() {}
    }

    /** The same listener under the name some callers use. */
    open class AdCallback : AdListener()

    fun setVip(isVip: Boolean) {
        vip = isVip
    }

    fun onEvent(name: String) {
        Log.i("NetworkUtil", "event $name")
    }

    /** A feed ad in a container made by [factory]. */
    fun loadAd(owner: LifecycleOwner, sspName: String, factory: () -> ViewGroup, listener: AdListener) {
        if (vip) main.post { listener.onNoAD() } else show(factory(), listener, false)
    }

    fun loadAd(fragment: Fragment, sspName: String, container: FrameLayout, flag: Boolean) {
        show(container, null, false)
    }

    fun showAd(fragment: Fragment, sspName: String, container: ViewGroup, flag: Boolean) {
        show(container, null, false)
    }

    /** A full-size (reward) ad over [container]. */
    fun showAd(fragment: Fragment, sspName: String, container: ViewGroup, listener: AdListener) {
        show(container, listener, true)
    }

    fun showInterstitial(fragment: Fragment, sspName: String, container: FrameLayout) {
        if (!vip) show(container, null, true)
    }

    /** Adds the placeholder after the call returns, as a loaded ad would arrive. */
    private fun show(container: ViewGroup, listener: AdListener?, full: Boolean) = main.post {
        val context = container.context
        val ad = FrameLayout(context)
        ad.setBackgroundColor(Color.LTGRAY)
        ad.addView(TextView(context).apply {
            text = "广告"
            setTextColor(Color.DKGRAY)
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(-1, -1))
        ad.addView(TextView(context).apply {
            text = "关闭"
            setTextColor(Color.BLACK)
            setPadding(24, 12, 24, 12)
            setOnClickListener {
                container.removeView(ad)
                listener?.onAdClose()
            }
        }, FrameLayout.LayoutParams(-2, -2, Gravity.END))
        val height = if (full) -1 else (100 * context.resources.displayMetrics.density).toInt()
        container.addView(ad, ViewGroup.LayoutParams(-1, height))
        listener?.onAdRequestSuc(container)
        listener?.onAdShow()
    }
}

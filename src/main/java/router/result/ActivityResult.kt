package router.result

import android.content.Intent

/**
 * Activity返回实体
 */
data class ActivityResult (
    /**
     * 请求码
     */
    var requestCode: Int,
    /**
     * 返回码
     */
    val resultCode: Int,
    /**
     * 返回Intent
     */
    val data: Intent?
)

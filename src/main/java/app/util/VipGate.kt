/*
 * Decides from the shared lockState and the global VIP flag whether an episode index needs VIP,
 * and routes to the VIP page with that episode's context.
 */
package app.util

import app.data.model.SeriesEntity
import com.zm.common.router.KueRouter
import configs.Constants

/**
 * VIP 逻辑工具类
 */
object VipGate {

    var lockState = SeriesEntity()

    /**
     * The comparison is strict, so with free = 10, index 10 is free and index 11 is not.
     */
    fun isBeyondFree(index: Int): Boolean = index > lockState.free

    /**
     * 是否需要判断VIP状态
     */
    fun needsVip(index: Int): Boolean {
        return this.isBeyondFree(index) && !Constants.isVip
    }

    fun openVipPage(from: Int, id: String, index: Int) {
        AnalyticsTracker.track("弹出支付的Fragment")
        KueRouter.push(
            "/qmdr_mine/vip",
            mutableMapOf(
                "source" to 50,
                "from" to from,
                "id" to id,
                "index" to index
            )
        )
    }
}

/*
 * Injects the routed "type" integer into KingAttentionFragment's field when ARouter autowires it.
 */
package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `KingAttentionFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as KingAttentionFragment
        // Arguments must be non-null or `!!` throws; a missing key gives Bundle's default 0.
        substitute.type = substitute.arguments!!.getInt("type")
    }
}

/*
 * Copies isHotstartBack from a SplashFragment's arguments into the fragment; BaseFragment.onCreate
 * starts this through ARouter's inject, which finds the class by its name.
 */
package com.ys.peaswalk.component

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SplashFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SplashFragment
        // A missing "isHotstartBack" keeps the cold-start default.
        substitute.isHotstartBack = substitute.arguments!!.getBoolean("isHotstartBack", substitute.isHotstartBack)
    }
}

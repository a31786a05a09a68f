/*
 * Called by ARouter's inject to fill a VipFragment's fields from its arguments bundle: "source"
 * goes to sourceId, "from" to from, "id" to sourceTag and "index" to pageType.
 */
package com.jl.module_video

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the fragment's class name plus "$$ARouter$$Autowired"
class `VipFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as VipFragment
        // The fragment must have been created with arguments, otherwise this throws; a missing int
        // key reads as 0.
        substitute.sourceId = substitute.arguments!!.getInt("source")
        substitute.from = substitute.arguments!!.getInt("from")
        // A missing or null "id" becomes an empty sourceTag.
        substitute.sourceTag = substitute.arguments!!.getString("id") ?: ""
        substitute.pageType = substitute.arguments!!.getInt("index")
    }
}

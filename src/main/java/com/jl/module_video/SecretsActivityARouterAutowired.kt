/*
 * Called by ARouter's inject to copy the "url" and "title" intent extras into a SecretsActivity's
 * fields. It also fetches the serialization service, which these string fields do not need.
 */
package com.jl.module_video

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `SecretsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any target other than a SecretsActivity throws ClassCastException here.
        val substitute = target as SecretsActivity
        substitute.url = substitute.getIntent().getStringExtra("url")
        substitute.title = substitute.getIntent().getStringExtra("title")
    }
}

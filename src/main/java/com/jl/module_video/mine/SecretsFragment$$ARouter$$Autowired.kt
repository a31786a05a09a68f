package com.jl.module_video.mine

import com.alibaba.android.arouter.facade.template.ISyringe

/** Injects the route arguments into [SecretsFragment]; looked up by ARouter through its class name. */
class `SecretsFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any?) {
    val substitute = target as SecretsFragment
    val args = substitute.arguments ?: return
    // getString gives null for a missing key, and then the field keeps its value.
    substitute.url = args.getString("url") ?: substitute.url
    substitute.title = args.getString("title") ?: substitute.title
  }
}

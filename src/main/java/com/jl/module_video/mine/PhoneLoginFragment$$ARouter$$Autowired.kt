package com.jl.module_video.mine

import com.alibaba.android.arouter.facade.template.ISyringe

/** Injects the route arguments into [PhoneLoginFragment]; looked up by ARouter through its class name. */
class `PhoneLoginFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any?) {
    // Any other target type fails this cast.
    val substitute = target as PhoneLoginFragment
    // Without arguments the fields keep their defaults, and a missing key keeps the current value.
    val args = substitute.arguments ?: return
    substitute.formTask = args.getInt("formTask", substitute.formTask)
    substitute.source = args.getInt("source", substitute.source)
  }
}

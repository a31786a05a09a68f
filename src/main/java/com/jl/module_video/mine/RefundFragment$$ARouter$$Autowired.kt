package com.jl.module_video.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Injects the route arguments into [RefundFragment]; looked up by ARouter through its class name. */
class `RefundFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws if target is null or has no arguments bundle.
    val substitute = target as RefundFragment?
    substitute!!.orderNo = substitute.getArguments()!!.getString("order") ?: ""
    substitute.money = substitute.getArguments()!!.getString("money") ?: ""
    // An absent "orderId" keeps the -1 default.
    substitute.orderId = substitute.getArguments()!!.getInt("orderId", substitute.orderId)
  }
}

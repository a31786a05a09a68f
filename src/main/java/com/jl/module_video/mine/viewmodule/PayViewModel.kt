/*
 * Wraps the app's membership server calls (VIP packages, paying for an order, user VIP status,
 * order, renewal and message lists, cancelling a renewal, logging a payment) and publishes each
 * result on its own MutableLiveData for observers. Every call goes through getHttp(Kue.kue).post
 * with synch = false and handles its reply in a then block. In that block a code of 0 from
 * getErrorCode means success and the parsed body is posted. Any other code shows getErrorMessage
 * as a toast and posts null, or false for cancelVip. An exception posts the same failure value
 * with no toast. Observers therefore treat null as "request failed".
 */
package com.jl.module_video.mine.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.MessageBean
import app.data.model.MessageItem
import app.data.model.OrderOpenBean
import app.data.model.OrderOpenItem
import app.data.model.OrderRenewBean
import app.data.model.OrderRenewItem
import app.data.model.VipInfo
import app.data.model.VipInfo2
import app.data.model.VipType
import app.data.model.WxVipInfo
import com.zm.common.Kue
import com.zm.common.utils.ToastUtils
import configs.get
import configs.getErrorCode
import configs.getErrorMessage
import configs.getHttp
import entity.PageInfo

class PayViewModel: ViewModel() {

    /**
     * Holds the VipType parsed by fetchVipType. It becomes null after a server error or an
     * exception.
     */
    val vipPackages: MutableLiveData<VipType?> = MutableLiveData()

    /**
     * Holds the reply of fetchVipOrderInfo, which pays with pay_way 3. wxOrderInfo below is filled
     * only by fetchWxVipOrderInfo, so observers of one never see the other's result.
     */
    val orderInfo: MutableLiveData<VipInfo2?> = MutableLiveData()
    val wxOrderInfo: MutableLiveData<WxVipInfo?> = MutableLiveData()


    val userVip: MutableLiveData<VipInfo?> = MutableLiveData()

    /**
     * Each fetchOrderOpenList call replaces this value instead of appending to it. A page 2 result
     * therefore hides page 1, and a caller that pages must keep the earlier items itself.
     */
    val orderOpenList: MutableLiveData<List<OrderOpenItem>?> = MutableLiveData()

    val orderRenewList: MutableLiveData<List<OrderRenewItem>?> = MutableLiveData()

    /**
     * True only when the unsign request returns code 0. It is false on a server error code and
     * also on an exception, and this method never posts null.
     */
    val cancelVipResult: MutableLiveData<Boolean> = MutableLiveData()

    // 消息列表
    val messageList: MutableLiveData<List<MessageItem>?> = MutableLiveData()

    /**
     * Unlike the fetch methods, this shows a toast on success too. The exception path posts false
     * without any message.
     */
    fun cancelVip(paymentSignId: Int) {
        getHttp(Kue.kue).post {
            url = "common/order/payment_unsign"
            data = mapOf(
                "payment_sign_id" to paymentSignId
            )
            synch = false
            then {
                try {
                    val code = getErrorCode(it)
                    if (code == 0) {
                        ToastUtils.toast("取消订阅成功")
                        // postValue is used rather than setValue because the then callback may run
                        // off the main thread; LiveData delivers the value on the main thread
                        // later.
                        cancelVipResult.postValue(true)
                    } else {
                        ToastUtils.toast(getErrorMessage(it))
                        cancelVipResult.postValue(false)
                    }
                } catch (ex: Exception) {
                    cancelVipResult.postValue(false)
                }
            }
        }
    }

    fun fetchMessageList(page: Int) {
        getHttp(Kue.kue).post<Unit> {
            url = "common/order/app_message_list"
            data = mapOf(
                "page" to page,
                "page_size" to 100
            )
            synch = false
            then {
                try {
                    val code = getErrorCode(it)
                    if (code == 0) {
                        val item = get(it, MessageBean::class.java)
                        // If get returns null, item!! throws a NullPointerException. The catch
                        // below turns that into a null post, the same result as a server error but
                        // without a toast.
                        messageList.postValue(item!!.items)
                    } else {
                        ToastUtils.toast(getErrorMessage(it))
                        messageList.postValue(null)
                    }
                } catch (e: Exception) {
                    messageList.postValue(null)
                }
            }
        }
    }

    /**
     * Uses the same paging as fetchMessageList: 100 items per page.
     */
    fun fetchOrderOpenList(page: Int) {
        getHttp(Kue.kue).post<Unit> {
            url = "common/order/order_list"
            data = mapOf(
                "page" to page,
                "page_size" to 100
            )
            synch = false
            then {
                try {
                    val code = getErrorCode(it)
                    if (code == 0) {
                        val item = get(it, OrderOpenBean::class.java)
                        orderOpenList.postValue(item!!.items)
                    } else {
                        ToastUtils.toast(getErrorMessage(it))
                        orderOpenList.postValue(null)
                    }
                } catch (e: Exception) {
                    orderOpenList.postValue(null)
                }
            }
        }
    }

    /**
     * Only this list method has a default page, PageInfo.PAGE_BEGIN. The other list methods need
     * the caller to pass the page.
     */
    fun fetchOrderRenewList(page: Int = PageInfo.PAGE_BEGIN) {
        getHttp(Kue.kue).post<Unit> {
            url = "common/order/payment_sign_list"
            data = mapOf(
                "page" to page,
                "page_size" to 100
            )
            synch = false
            then {
                try {
                    val  code = getErrorCode(it)
                    if (code == 0) {
                        val item = get(it, OrderRenewBean::class.java)
                        orderRenewList.postValue(item!!.items)
                    } else {
                        ToastUtils.toast(getErrorMessage(it))
                        orderRenewList.postValue(null)
                    }
                } catch (e: Exception) {
                    orderRenewList.postValue(null)
                }
            }
        }
    }

    fun fetchUserVip() {
        getHttp(Kue.kue).post<Unit> {
            url = "common/user/vip_info"
            synch = false
            then {
                try {
                    val  code = getErrorCode(it)
                    if (code == 0) {
                        // There is no !! here, so a null parse result is posted straight as null
                        // without reaching the catch block.
                        val item = get(it, VipInfo::class.java)
                        userVip.postValue(item)
                    } else {
                        ToastUtils.toast(getErrorMessage(it))
                        userVip.postValue(null)
                    }
                } catch (e: Exception) {
                    userVip.postValue(null)
                }
            }
        }
    }

    /**
     * signGoodsId is sent only when withSign is true. For example, fetchVipOrderInfo(5, true, 7)
     * sends pay_way 3, goods_id 5 and sign_goods_id 7. fetchVipOrderInfo(5, false, 7) sends only
     * pay_way 3 and goods_id 5, so the 7 is dropped.
     */
    fun fetchVipOrderInfo(goodsId: Int, withSign: Boolean, signGoodsId: Int = 0) {
        getHttp(Kue.kue).post<Unit> {
            url = "common/order/pay"
            data = if (withSign)  mapOf(
                "pay_way" to 3,
                "goods_id" to goodsId,
                "sign_goods_id" to signGoodsId
            ) else mapOf(
                "pay_way" to 3,
                "goods_id" to goodsId
            )
            synch = false
            then {
                try {
                    val  code = getErrorCode(it)
                    if (code == 0) {
                        val item = get(it, VipInfo2::class.java)
                        orderInfo.postValue(item)
                    } else {
                        ToastUtils.toast(getErrorMessage(it))
                        orderInfo.postValue(null)
                    }
                } catch (e: Exception) {
                    orderInfo.postValue(null)
                }
            }
        }
    }

    fun fetchVipType() {
        getHttp(Kue.kue).post<Unit> {
            url = "common/order/vip_packages"
            synch = false
            then {
                try {
                    val  code = getErrorCode(it)
                    if (code == 0) {
                        val item = get(it, VipType::class.java)
                        vipPackages.postValue(item)
                    } else {
                        ToastUtils.toast(getErrorMessage(it))
                        vipPackages.postValue(null)
                    }
                } catch (e: Exception) {
                    vipPackages.postValue(null)
                }
            }
        }
    }

    /**
     * The order is submitted with pay_way 1, while fetchVipOrderInfo uses pay_way 3, so each method
     * reaches a different payment path on the same server.
     */
    fun fetchWxVipOrderInfo(orderTypeId: Int, title_body: String) {
        getHttp(Kue.kue).post<Unit> {
            url = "common/order/submit"
            // order_type and pay_way are fixed values. Only orderTypeId and title_body change from
            // call to call.
            data = mapOf(
                "order_type" to 3,
                "order_type_id" to orderTypeId,
                "title_body" to title_body,
                "pay_way" to 1
            )
            synch = false
            then {
                try {
                    val  code = getErrorCode(it)
                    if (code == 0) {
                        val item = get(it, WxVipInfo::class.java)
                        wxOrderInfo.postValue(item)
                    } else {
                        ToastUtils.toast(getErrorMessage(it))
                        wxOrderInfo.postValue(null)
                    }
                } catch (e: Exception) {
                    wxOrderInfo.postValue(null)
                }
            }
        }
    }

    /**
     * This is fire and forget: the then block is empty, so the server reply, any error code and
     * any exception are all ignored. No LiveData is updated and no toast is shown. Callers get no
     * sign of whether the log was stored.
     */
    fun payLog(pay_sign: String, code: String, msg: String) {
        getHttp(Kue.kue).post<Unit> {
            url = "video/pay_log"
            synch = false
            data = mapOf(
                "pay_sign" to pay_sign,
                "code" to code,
                "msg" to msg
            )
            then {

            }
        }
    }
}

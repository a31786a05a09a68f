/*
 * Lists the user's order records in a pull-to-refresh list, and lets each row either open a refund
 * screen or copy a support contact address. Paging follows one pattern: the refresh and load-more
 * listeners move pageInfo and set refreshType, requestPage asks the view model for that page, and
 * the observer on orderOpenList replaces or appends adapter data and toggles the empty view.
 * Before handing a page to the adapter, the observer flags that page's last item with isEnd. Row
 * child clicks are registered on the adapter in setupRecyclerView, alongside the list setup.
 */
package com.jl.module_video.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.OrderOpenItem
import app.report.EventReporter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jl.module_video.R
import com.jl.module_video.adapter.OpenOrderListAdapter
import com.jl.module_video.mine.viewmodule.PayViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ys.peaswalk.privacy.PrivacyProxyCall
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import configs.Constants
import entity.PageInfo
import enum_.RefreshType

/**
 * 开单记录
 */

class OpenOrderFragment : BaseFragment() {

    /**
     * Created lazily and scoped to this fragment, so requestPage and the orderOpenList observer
     * use the same view model instance.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PayViewModel::class.java] }


    /**
     * Written by the listeners just before each request and read by the observer when the result
     * arrives. It starts as REFRESH so the first page replaces the adapter contents.
     */
    private var refreshType = RefreshType.REFRESH//刷新类型
    /**
     * Page cursor for every fetch. Refresh calls reset on it, and load-more calls nextPage.
     */
    private val pageInfo = PageInfo()


    private val orderListAdapter by lazy { OpenOrderListAdapter() }


    /**
     * The first page is requested before the observer is registered. The observer is tied to the
     * fragment's lifecycle.
     */
    private fun observeOrders() {
        requestPage()

        viewModel.orderOpenList.observe(this) { list ->
            if (list == null) {
                // A failed load-more keeps the pages already shown.
                if (refreshType != RefreshType.LOADMORE) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_empty_record).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).visibility = View.GONE
                }
            } else {
                // Size 0 falls to the else branch and shows the empty view, the same as null, except
                // during load-more, which keeps the earlier pages and ends loading more.
                when (list.size) {
                    in 1..Int.MAX_VALUE -> {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_empty_record).visibility = View.GONE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).visibility = View.VISIBLE
                        // Only the final item of each received page gets isEnd. After several
                        // load-more pages, every page boundary carries the flag, not only the last
                        // row of the list. For example, a page of 3 items marks only its third
                        // item.
                        list[list.size - 1].isEnd = true
                        when (refreshType) {
                            RefreshType.REFRESH -> orderListAdapter.replaceData(list)
                            RefreshType.LOADMORE -> orderListAdapter.addData(list)
                            else -> {
                            }
                        }
                        // Load-more stays on only after a page of exactly 100 items. A page of 40,
                        // for example, turns it off, and that page is treated as the last.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(list.size == 100)
                    }
                    else -> if (refreshType == RefreshType.LOADMORE) {
                        // An empty load-more page stops further paging and keeps the rows already
                        // shown.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(false)
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_empty_record).visibility = View.VISIBLE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).visibility = View.GONE
                    }
                }
            }
            // Runs for every result, including null or empty ones, so the spinner started by the
            // last refresh or load-more always stops.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
        }
    }



    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_open_record, container, false)
    }
    /**
     * initView must run before observeOrders so the adapter and listeners exist before the first
     * request's result is handled.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
        observeOrders()

    }

    /**
     * Besides the list setup, this registers the row button clicks on the same adapter the
     * observer fills.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_open_record).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled=false
            adapter = orderListAdapter
        }

        //监听按钮
        orderListAdapter.addChildClickViewIds(R.id.copy,R.id.copy_email)
        orderListAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,view: View, position: Int) {
                if (view.id==R.id.copy){
                    // Each field is read from the item at the clicked position. A null item leaves
                    // all four null, and the check below rejects that.
                    val orderId= (adapter.getItem(position) as OrderOpenItem?)?.id
                    val orderNo= (adapter.getItem(position) as OrderOpenItem?)?.orderNo
                    val orderMoney= (adapter.getItem(position) as OrderOpenItem?)?.orderMoney
                    val applyRefundStatus=(adapter.getItem(position) as OrderOpenItem?)?.applyRefundStatus

                    // The event is logged for every tap on this button, before and regardless of
                    // the refund check.
                    EventReporter.logDd("dd_c")
                    // The refund screen opens only when applyRefundStatus is 0 and the id, order
                    // number and amount are all present. Any other status makes the tap do nothing
                    // beyond the log.
                    if (applyRefundStatus==0&& orderNo!=null && orderMoney!=null&& orderId!=null){
                        //进入申请退款页面
                        router.push(
                                "/qmdr_mine/refund",
                                mapOf("order"  to orderNo,  "money" to orderMoney,"orderId" to orderId)
                        )
                    }


                }else{
                    //复制联系邮箱
                    val cmb = BaseActivity.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip is labelled with the package name and is set through
                    // PrivacyProxyCall instead of on the manager directly. A confirmation toast
                    // follows.
                    PrivacyProxyCall.Proxy.setPrimaryClip(cmb, ClipData.newPlainText(Constants.PACKAGE_NAME, "support@mail.example"))
                    toast("复制邮箱成功")
                }
            }
        })
    }


    /**
     * 获取开单记录数据
     */
    fun requestPage() {
        // Sends the current page number. The result comes back asynchronously through
        // orderOpenList.
        viewModel.fetchOrderOpenList(pageInfo.page)
    }


    fun initView() {
        // 初始化记录列表
        setupRecyclerView()

        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(object :OnRefreshListener{
            // Refresh restarts paging and re-enables load-more, which an earlier short or empty
            // page may have turned off.
            override fun onRefresh(it: RefreshLayout) {
                pageInfo.reset()
                refreshType = RefreshType.REFRESH
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(true)
                requestPage()
            }
        })

        //加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnLoadMoreListener(object :OnLoadMoreListener{
            // Load-more advances the cursor before requesting, and the observer appends the
            // returned page.
            override fun onLoadMore(it: RefreshLayout) {
                pageInfo.nextPage()
                refreshType = RefreshType.LOADMORE
                requestPage()
            }
        })
    }

    /**
     * Only defers to the base class; no view references are held here to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}

/*
 * Shows the user's renewal orders as a paged list with pull-to-refresh and load-more, and lets
 * each row open a cancel-subscription dialog or copy a support email. On first visibility,
 * initView attaches the adapter and refresh listeners, and observeRecords starts the first fetch
 * and subscribes to the view model's list. The fragment state pageInfo and refreshType connect the
 * two sides. Each trigger sets them before calling loadRecords, and the observer reads refreshType
 * when the result arrives to choose between replacing and appending.
 */
package com.jl.module_video.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.OrderRenewItem
import app.report.EventReporter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jl.module_video.R
import com.jl.module_video.adapter.RenewOrderListAdapter
import com.jl.module_video.component.CancelSubscribeDialog
import com.jl.module_video.mine.viewmodule.PayViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ys.peaswalk.privacy.PrivacyProxyCall
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import configs.Constants
import entity.PageInfo
import enum_.RefreshType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RenewOrderFragment : BaseFragment() {

    /**
     * Scoped to this fragment and created on first access, which is the first loadRecords call.
     */
    private val payViewModel: PayViewModel by lazy { ViewModelProvider(this).get(PayViewModel::class.java) }

    /**
     * Written by each trigger just before a fetch and read later by the observer, so it has to
     * describe the request whose result arrives next.
     */
    private var refreshType: RefreshType = RefreshType.REFRESH
    /**
     * Supplies the page number for every fetch; refresh and dialog dismiss reset it, and load-more
     * advances it.
     */
    private val pageInfo: PageInfo = PageInfo()

    private val orderListAdapter: RenewOrderListAdapter by lazy { RenewOrderListAdapter() }

    /**
     * The fetch is issued before the observer is registered; with the initial REFRESH type, the
     * first result replaces the adapter contents.
     */
    private fun observeRecords() {
        loadRecords()

        payViewModel.orderRenewList.observe(this, object : Observer<List<OrderRenewItem>?> {
            override fun onChanged(data: List<OrderRenewItem>?) {
                // A null list and an empty list show the same empty-record state, and the adapter
                // keeps whatever it held before; on load-more the earlier pages stay shown.
                if(data == null){
                    if (refreshType != RefreshType.LOADMORE) {
                        requireView().findViewById<View>(R.id.tv_empty_record).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.refresh_view).visibility = View.GONE
                    }
                }else if (data.size > 0) {
                    requireView().findViewById<View>(R.id.tv_empty_record).visibility = View.GONE
                    requireView().findViewById<View>(R.id.refresh_view).visibility = View.VISIBLE

                    // Each page's own last item gets the flag, so after loading two full pages the
                    // 100th and 200th items are both flagged.
                    data[data.size - 1].isEnd = true

                    // Any other RefreshType value leaves the adapter untouched, though the
                    // visibility toggles above still run.
                    when(refreshType) {
                        RefreshType.REFRESH -> {
                            orderListAdapter.replaceData(data)
                        }
                        RefreshType.LOADMORE -> {
                            orderListAdapter.addData(data);
                        }
                        else -> {
                        }
                    }
                    // Load-more stays enabled only for a full page. A page of 100 items enables
                    // it, while a page of 37 disables it, so a short page is treated as the last
                    // one.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(data.size == 100)
                }else if (refreshType == RefreshType.LOADMORE) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(false)
                }else{
                    requireView().findViewById<View>(R.id.tv_empty_record).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.refresh_view).visibility = View.GONE
                }

                // Both finish calls run on every result, so whichever spinner started the request
                // stops, including after a null or empty result.
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).apply {
                    finishRefresh()
                    finishLoadMore()
                }
            }

        })


    }

    private fun setupRecyclerView() {
        val rvOpenRecord = requireView().findViewById<RecyclerView>(R.id.rv_open_record)
        rvOpenRecord.also {
            it.setHasFixedSize(true)

            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            // With nested scrolling off, the list does not pass scroll gestures to scrolling
            // parents.
            it.isNestedScrollingEnabled = false

            it.adapter = orderListAdapter
        }

        // Only these two child views reach the listener below, so any id other than cancel is
        // handled as the copy-email action.
        orderListAdapter.addChildClickViewIds(R.id.cancel, R.id.copy_email)
        orderListAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if(view.id == R.id.cancel){
                    val dialog = CancelSubscribeDialog(this@RenewOrderFragment, requireActivity())
                    dialog.setSubscribeStatus(true)
                    // The clicked item and its id must be non-null, because the double-bang throws
                    // otherwise.
                    dialog.setId((adapter.getItem(position) as OrderRenewItem?)?.id!!)
                    dialog.setSource(2)
                    dialog.show()
                    // The listener is set after show(), and every dismiss reloads the list from its
                    // first page whether or not the cancel went through.
                    dialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
                        override fun onDismiss(di: DialogInterface?) {
                            pageInfo.reset()
                            refreshType = RefreshType.REFRESH
                            loadRecords()
                        }

                    })
                    // The event is logged when the dialog opens, before the user confirms or
                    // cancels anything.
                    EventReporter.logMi("st_ccl", "2")
                }else {
                    val cmb =
                        BaseActivity.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip is labelled with the package name, and it is written through
                    // PrivacyProxyCall instead of calling the ClipboardManager directly.
                    val mClipData = ClipData.newPlainText(Constants.PACKAGE_NAME, "support@mail.example")
                    PrivacyProxyCall.Proxy.setPrimaryClip(cmb, mClipData)
                    toast("复制邮箱成功")
                }
            }
        })
    }

    /**
     * The fetch always uses the current page; callers set pageInfo and refreshType first.
     */
    fun loadRecords(){
        payViewModel.fetchOrderRenewList(pageInfo.page)
    }

    fun initView(){
        setupRecyclerView()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                //加载第一页
                pageInfo.reset()
                refreshType = RefreshType.REFRESH
                // A previous short page may have switched load-more off, so refresh turns it back
                // on; the observer switches it off again if this result is not a full page.
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(true)
                loadRecords()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page is advanced before the fetch so that the observer appends the next page
                // to the rows already shown.
                pageInfo.nextPage()
                refreshType = RefreshType.LOADMORE
                loadRecords()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_renew_record, container, false)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Setup waits for the first visibility, so no list request is made while the fragment is
        // still hidden.
        initView()
        observeRecords()
    }


}

/*
 * Shows a paged list of messages in a pull-to-refresh list, with an empty-record view taking its
 * place when nothing is loaded. Once the fragment is first visible, initView sets up the toolbar,
 * the list and the refresh listeners, and then observeMessages requests the first page and watches
 * the view model's messageList. The refresh and load-more listeners move pageInfo and set
 * refreshType before each request. The observer reads refreshType to decide whether a result
 * replaces or extends the adapter data. Both loading spinners are ended after every result,
 * whatever it contains.
 */
package com.jl.module_video.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.R
import com.jl.module_video.adapter.MessageListAdapter
import com.jl.module_video.mine.viewmodule.PayViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zm.common.BaseFragment
import entity.PageInfo
import enum_.RefreshType

/**
 * 消息通知
 */
@Route(path = "/qmdr_mine/message")
class MessageFragment : BaseFragment() {

    /**
     * Created lazily on first use and scoped to this fragment, so the fetch calls and the observed
     * list share one view model instance.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PayViewModel::class.java] }


    /**
     * The refresh and load-more listeners set this just before each request, and the observer
     * reads it when the answer arrives. It starts as REFRESH so the first page replaces the
     * adapter contents.
     */
    private var refreshType = RefreshType.REFRESH//刷新类型
    /**
     * Page cursor passed to every fetch. Refresh calls reset on it, and load-more calls nextPage
     * before requesting.
     */
    private val pageInfo = PageInfo()


    private val messageListAdapter by lazy { MessageListAdapter() }


    /**
     * Requests the first page before registering the observer. The observer is tied to the
     * fragment's lifecycle, not the view's.
     */
    private fun observeMessages() {
        requestPage()

        viewModel.messageList.observe(this) { list ->
            if (list == null) {
                // A failed load-more keeps the pages already shown.
                if (refreshType != RefreshType.LOADMORE) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_empty_record).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).visibility = View.GONE
                }
            } else {
                // Sizes of 1 or more show the list. A size of 0 falls to the else branch and shows
                // the empty view, the same as null, except on an empty load-more page, which keeps
                // the earlier pages and ends loading more.
                when (list.size) {
                    in 1..Int.MAX_VALUE -> {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_empty_record).visibility = View.GONE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).visibility = View.VISIBLE
                        // A non-empty page replaces the adapter data after a refresh and is
                        // appended after a load-more.
                        when (refreshType) {
                            RefreshType.REFRESH -> messageListAdapter.replaceData(list)
                            RefreshType.LOADMORE -> messageListAdapter.addData(list)
                            else -> {
                            }
                        }
                        // Load-more stays enabled only when a page held exactly 100 items. For
                        // example, a page of 100 leaves it on, while a page of 37 turns it off and
                        // is treated as the last page.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(list.size == 100)
                    }
                    else -> if (refreshType == RefreshType.LOADMORE) {
                        // An empty load-more page stops further paging but leaves the items
                        // already shown in place.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(false)
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_empty_record).visibility = View.VISIBLE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).visibility = View.GONE
                    }
                }
            }
            // Both finish calls run for every result, so whichever spinner the last listener
            // started is stopped, even on null or empty data.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }
    /**
     * initView runs first so the adapter and listeners are in place before observeMessages sends
     * the first request.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
        observeMessages()

    }

    /**
     * The list scrolls vertically without nested scrolling and uses the shared adapter, which the
     * observer fills later.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_open_record).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled=false
            adapter = messageListAdapter
        }
    }


    /**
     * 获取消息列表数据
     */
    fun requestPage() {
        // Sends the current page number. Results arrive asynchronously through messageList rather
        // than as a return value.
        viewModel.fetchMessageList(pageInfo.page)
    }


    fun initView() {

        // The back arrow leaves this screen through the base fragment's router.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                router.back()
        }

        // 初始化消息列表
        setupRecyclerView()

        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Refresh starts paging over and turns load-more back on, because an earlier short
                // or empty page may have turned it off.
                pageInfo.reset()
                refreshType = RefreshType.REFRESH
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(true)
                requestPage()
            }
        })

        //加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Load-more advances the cursor first so the request asks for the following page,
                // and the observer then appends the result.
                pageInfo.nextPage()
                refreshType = RefreshType.LOADMORE
                requestPage()
            }
        })
    }

    /**
     * Only defers to the base class; this fragment holds no view references of its own to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}

/*
 * Shows one category's dramas in a three-column grid, loads them page by page through the view
 * model, and fills ad slots only once they are on screen. initExtra resets paging and requests
 * page one, the observer replaces the list on page one and appends on later pages, and load-more
 * advances the page before requesting. When scrolling settles, the visible rows are scanned, and
 * each ad entity without a view gets a single request, taking the three slot names in turn. A
 * successful request attaches the view and redraws that row, while a failure, empty result or
 * close removes the row. adPositions holds the requests in flight so that repeated scans do not
 * request the same slot twice.
 */
package com.jl.video.ui.home

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.DramaItem
import app.data.model.VideoAdEntity
import app.drama.vm.DramaListViewModel
import app.nav.DramaNavigator
import app.report.EventReporter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jl.video.base.BaseVmVbFragment
import entity.PageInfo
import video.binding.VideoFragmentListBinding
import app.ads.loader.NetworkUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class CategoryListFragment(
    var title: String = "",
) : BaseVmVbFragment<DramaListViewModel, VideoFragmentListBinding>() {

    init {
        // The title goes with the arguments, so a page the system recreates (with the no-argument
        // constructor) loads the same category.
        arguments = bundleOf("title" to title)
    }

    /**
     * Created only once, so a view that is recreated reuses the same adapter and its data.
     */
    private var adapter: CategoryListAdAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Set to half the height of the row at position 0, or to threshold when that row is not laid
     * out; it is worked out again while it is still 0 or equal to threshold.
     */
    private var headerOffset = 0
    /**
     * Never reset, so the rotation carries on across pages, for example the fourth request uses 3
     * % 3 = 0, the first slot name.
     */
    private var adIndex = 0


    /**
     * Page 1 means the list is replaced, and any later page means the results are appended.
     */
    private var pageInfo: PageInfo = PageInfo()

    //用于视频列表的页
    private var pageSize: Int = 10
    private val threshold: Int = 250
    private var sspNames = arrayOf(
        "in_jx_dialog",
        "in_jx_dialog1",
        "in_jx_dialog2"
    )
    /**
     * Positions, taken when the request was made, whose ad request has not finished; every
     * callback outcome removes its entry.
     */
    private val adPositions = mutableListOf<Int>()

    private fun initRecyclerView() {
        // Only load-more paging is used; pull-to-refresh stays off.
        viewBinding.refreshLayout.setEnableRefresh(false)
        if (adapter == null) {
            adapter = CategoryListAdAdapter(this)
        }
        layoutManager = GridLayoutManager(context, 3)
        viewBinding.rvHome.apply {
            setHasFixedSize(true)
            layoutManager = this@CategoryListFragment.layoutManager
            setNestedScrollingEnabled(false)
            adapter = this@CategoryListFragment.adapter
            //子Item点击
            this@CategoryListFragment.adapter?.setOnItemClickListener { adapter, view, i ->
                when (adapter.getItemViewType(i)) {
                    0 -> {
                        val item = adapter.getItem(i) as DramaItem
                        EventReporter.logRaw("jx", "rw_c", item.id.toString())
                        DramaNavigator.openDrama(activity, item)
                    }

                    2 -> {
                        EventReporter.logRaw("jx", "sy_xxl")

                    }
                }
            }
        }
        //加载更多
        viewBinding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request so that the observer sees a page above 1
                // and appends rather than replacing.
                pageInfo.nextPage()
                loadNextPage()
            }
        })
        viewBinding.rvHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                layoutManager?.let { layoutManager ->
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstShowPosition = layoutManager.findFirstVisibleItemPosition()
                        val lastShowPosition = layoutManager.findLastVisibleItemPosition()
                        if (headerOffset == 0 || headerOffset == threshold) {
                            headerOffset = layoutManager.findViewByPosition(0)?.height?.div((2))
                                ?: threshold
                        }
                        Log.d(
                            "AdTag",
                            "firstShowPosition=$firstShowPosition,lastShowPosition=$lastShowPosition"
                        )
                        // Only the rows currently on screen are considered for an ad request.
                        loadAdsInRange(firstShowPosition, lastShowPosition)
                    }

                }

            }
        })
    }


    /** 从某个位置必须是广告位置再去加载 */
    private fun loadAdsInRange(firstShowPosition: Int, lastShowPosition: Int) {
        // When no row is visible, both positions are RecyclerView.NO_POSITION (-1), so count is 0
        // and nothing loads; a range with a single visible row returns here too.
        val count = lastShowPosition - firstShowPosition
        if (count <= 0) return
        for (position in firstShowPosition..lastShowPosition) {
            val item = adapter?.data?.get(position)
            if (item is VideoAdEntity) {
                // A slot is skipped when a request for that position is still in flight or when it
                // already holds an ad view.
                if (!adPositions.contains(position) && item.adView == null) {
                    adPositions.add(position)
                    // The slot names are used in turn, for example adIndex 0, 1, 2 and 3 map to
                    // names 0, 1, 2 and 0.
                    val sspName = sspNames[adIndex % sspNames.size]
                    adIndex++
                    Log.d("AdTag", "sspName $sspName，position=$position")

                    // Passing the view lifecycle owner ties the request to this view's lifecycle
                    // rather than to the fragment's.
                    NetworkUtil.loadAd(
                        viewLifecycleOwner,
                        sspName,
                        viewGroupFactory,
                        object : NetworkUtil.AdCallback() {
                            override fun onAdShow() {
                                Log.d("AdTag", "onAdShow $position")
                            }

                            override fun onAdClose() {
                                super.onAdClose()
                                clearAdItem(item, position)
                                Log.d("AdTag", "onAdClose $position")
                            }

                            override fun onAdRequestError() {
                                super.onAdRequestError()
                                clearAdItem(item, position)
                                Log.d("AdTag", "onAdRequestError $position")
                            }

                            override fun onAdRequestSuc(adView: ViewGroup) {
                                super.onAdRequestSuc(adView)
                                // getItemPosition gives the index in the data, and adding
                                // headerLayoutCount turns it into the adapter position that
                                // notifyItemChanged expects.
                                item.adView = adView
                                // The row is found by its entity, as rows above it may have gone.
                                adapter?.run { notifyItemChanged(getItemPosition(item) + headerLayoutCount) }
                                adPositions.remove(position)
                                Log.d("AdTag", "onAdRequestSuc $position")
                            }

                            override fun onAdViewEmpty() {
                                super.onAdViewEmpty()
                                clearAdItem(item, position)
                                Log.d("AdTag", "onAdViewEmpty $position")
                            }

                            override fun onNoAD() {
                                super.onNoAD()
                                clearAdItem(item, position)
                                Log.d("AdTag", "onNoAD $position")
                            }
                        })
                }
            }
            if (position == lastShowPosition) break
        }
    }

    /**
     * Removing the row shifts every later position down by one, so the row is found by its entity,
     * not by the index the request was made for.
     */
    private fun clearAdItem(adEntity: VideoAdEntity, position: Int) {
        adEntity.adView = null
        // If the entity is no longer in the list, for example because page one replaced the data,
        // getItemPosition returns -1 and nothing is removed.
        adapter?.run { getItemPosition(adEntity).takeIf { it >= 0 }?.let { removeAt(it) } }
        // The entry is removed by the position the request was made for, the same key
        // loadAdsInRange added.
        adPositions.remove(position)
    }

    private fun loadNextPage() {
        // The title saved in the arguments comes first, so a page the system recreates asks for
        // the same category; the field is only a fallback.
        viewModel?.loadCategory(arguments?.getString("title") ?: title, pageInfo.page, pageSize)
    }

    override fun initData() {
        viewModel?.let {
            it.items?.observe(viewLifecycleOwner, object : Observer<List<MultiItemEntity>?> {
                override fun onChanged(list: List<MultiItemEntity>?) {
                    list?.let {
                        // On page one the whole page is scanned for ads right away, for example 10
                        // items give loadAdsInRange(0, 9); appended pages wait for the scan that
                        // runs when scrolling stops.
                        if (pageInfo.page == 1) {
                            adapter?.setList(list)
                            loadAdsInRange(0, list.size - 1)
                        } else {
                            adapter?.addData(list)
                        }
                    }
                    // Called even when the list is null, so the load-more footer always stops.
                    viewBinding.refreshLayout.finishLoadMore()
                }
            })
        }
    }

    override fun initExtra() {
        // Paging restarts from the first page before the first request.
        pageInfo.reset()
        loadNextPage()
    }

    override fun initView() {
        initRecyclerView()
    }

    /**
     * Called by the ad loader each time it needs a container; it builds a full-width, wrap-height
     * FrameLayout from this fragment's context.
     */
    private val viewGroupFactory: () -> ViewGroup = {
        Log.d("AdTag", "createViewGroup")
        FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): VideoFragmentListBinding {
        // The view is not attached to container here, because the fragment adds the returned root
        // itself.
        return VideoFragmentListBinding.inflate(inflater, container, false)
    }
}

/*
 * Shows a home list made of a header (a drama banner and a horizontal ranking row) above a
 * three-column grid of mixed drama and ad rows, paged through load-more. Nothing is requested
 * until SDKInitEvents emits true, which starts the banner, ranking and first-page loads; the
 * LiveData observers in initData then fill the header and grid adapters. Each load-more advances
 * pageInfo before requesting, and the grid observer replaces the list on page 1 and appends
 * otherwise. Ad rows get their views lazily: fillAdSlots runs for the first rows of page 1 and for
 * the visible range whenever scrolling stops, and adPositions tracks pending requests until a
 * successful load or removeAdAt clears them.
 */
package com.jl.video.ui.home

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.bgabanner.BGABanner

import com.jl.module_video.R
import com.jl.video.base.BaseVmVbFragment
import com.jl.video.events.SDKInitEvents
import com.zm.common.BaseActivity

import entity.PageInfo

import app.data.model.BannerEntity
import app.data.model.DramaItem
import app.data.model.VideoAdEntity
import app.drama.vm.HomeViewModel2
import app.drama.vm.RecommendViewModel
import app.nav.DramaNavigator
import app.report.EventReporter
import app.util.AnalyticsTracker
import app.util.VipGate
import app.common.base.ui.widget.statusbar.StatusBarHelper
import video.binding.HeaderFirstBinding
import video.binding.VideoFirstHomeBinding

import app.ads.loader.NetworkUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class SelectedFragment: BaseVmVbFragment<HomeViewModel2, VideoFirstHomeBinding>() {


    /**
     * Created once in setupLists, together with the header it owns, so later calls reuse the same
     * adapter and header.
     */
    private var categoryAdapter:CategoryListAdAdapter?=null
    private var headerBinding: HeaderFirstBinding? = null
    /**
     * Kept as a field so the scroll listener can read the visible range; setupLists sets it to 3
     * columns.
     */
    private var gridLayoutManager: GridLayoutManager? = null


    /**
     * Counter that picks the next entry of sspNames round-robin; for example, requests 0, 1, 2 and
     * 3 use indexes 0, 1, 2 and 0 of the three names.
     */
    private var sspIndex = 0
    /**
     * Page cursor shared by requestPage, the load-more listener and the grid observer, which uses
     * page == 1 to choose between replacing and appending.
     */
    private var pageInfo:PageInfo=PageInfo()

    //排行榜Adapter。
    private val rankingAdapter: RankAdapter by lazy { RankAdapter() }

    /**
     * Number of items asked for on each loadPage call.
     */
    private var pageSize = 10

    //排行榜数据
    private val homeActivityViewModel: RecommendViewModel by lazy { ViewModelProvider(BaseActivity.activity).get(RecommendViewModel::class.java) }



    /**
     * Ad slot names taken in turn by sspIndex, one per ad request.
     */
    private var sspNames = arrayOf("in_jx_dialog", "in_jx_dialog1","in_jx_dialog2")

    //正在请求广告的位置
    private val adPositions: MutableList<Int> = ArrayList()
    //广告容器
    private val adContainerFactory: Function0<ViewGroup> = {
        Log.d("AdTag", "createViewGroup")
        FrameLayout(context).apply {
            // Each call builds a new container that fills the row width and takes its height from
            // the ad content, using the fragment's context at the time of the call.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun createBinding( inflater: LayoutInflater,  container: ViewGroup?): VideoFirstHomeBinding {
        return VideoFirstHomeBinding.inflate(inflater, container, false)
    }

    override fun initData() {


        // Banner entities go straight to the header banner with an empty second list; this does
        // nothing until setupLists has created headerBinding.
        viewModel?.banners?.observe(viewLifecycleOwner, Observer {
            headerBinding?.bannerHome?.setData(it, ArrayList())
        })


        // Ranking data comes from the view model obtained with BaseActivity.activity as owner
        // rather than from this fragment's own view model; null emissions are ignored.
        homeActivityViewModel.dramas.observe(viewLifecycleOwner, Observer {
            if (it!=null){
                rankingAdapter.setList(it)
            }
        })


        viewModel?.mixedItems
            ?.observe(viewLifecycleOwner, Observer {

                if(it!=null){
                    // A first page replaces the grid's data and requests ads for rows 0 through
                    // min(size, 6), because no scroll event has yet triggered fillAdSlots; for 4
                    // items that is rows 0 to 4, and getOrNull yields null for index 4.
                    if (pageInfo.page==1){
                        categoryAdapter?.setList(it)
                        val end = it.size.coerceAtMost(6)
                        fillAdSlots(0,end)
                    }else{
                        categoryAdapter?.addData(it)

                    }
                }
                // Called for every emission, null included, so the load-more indicator stops even
                // when a page brings nothing.
                viewBinding.refreshLayout.finishLoadMore()
            })

    }


    override fun initExtra(){
        // Loading waits for the SDK initialisation event; a false value only shows a toast and
        // requests nothing.
        SDKInitEvents.observe(viewLifecycleOwner, Observer {
            if (it){
                viewModel?.loadBanners()
                homeActivityViewModel.loadDramas()
                requestPage()
            }else{
                Toast.makeText(context, "1 视频信息加载失败，请重启app", Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun initView() {
        setupRankClicks()
        setupLists()

    }


    /**
     * 排行榜item事件
     */
    private fun setupRankClicks() {
        // Tapping a ranking row logs a click event and a raw event, then opens the drama; the raw
        // event's sixth argument is "2" here, "1" for the banner and "3" for the grid. The VIP
        // flag is "1" when VipGate.needsVip returns true for the drama's lastIndex.
        rankingAdapter.setOnItemClickListener { adapter, view, position ->
            val drama = adapter.getItem(position) as DramaItem

            EventReporter.logEvent(
                "jx",
                "ph_c",
                drama.id.toString()
            )
            EventReporter.logRaw(
                "jx",
                "rw_c",
                drama.id.toString(),
                drama.lastIndex.toString(),
                if (VipGate.needsVip(drama.lastIndex)) "1" else "0",
                "2",
                "1"
            )
            DramaNavigator.openDrama(activity, drama)
        }
    }

    /**
     * 为多样式的Item数据做适配
     */
    private fun setupLists() {
        // The adapter and header are built only once, so a second call reuses them and does not
        // add a second header.
        if (categoryAdapter==null){
            categoryAdapter = CategoryListAdAdapter(this)
            val header = layoutInflater.inflate(R.layout.header_fragment_first, viewBinding.rvHome, false)
            headerBinding = HeaderFirstBinding.bind(header)
            categoryAdapter?.addHeaderView(header)

        }


        StatusBarHelper.applyTopInset(
            headerBinding?.bannerHome,
            resources.getDimensionPixelSize(R.dimen.dp_6)
        )

        headerBinding?.bannerHome?.setAdapter(CoverImageLoader)
        headerBinding?.bannerHome?.setDelegate(object : BGABanner.Delegate<ImageView, BannerEntity> {
            /**
             * 点击事件
             */
            override fun onBannerItemClick(banner: BGABanner?, view: ImageView?, model: BannerEntity?, position: Int) {
                // A null model is ignored; the cast requires the banner's dpDrama to be a
                // DramaItem.
                model?.let { bannerEntity ->
                    val drama = bannerEntity.dpDrama as DramaItem
                    EventReporter.logRaw(
                        "jx",
                        "rw_c",
                        drama.id.toString(),
                        drama.lastIndex.toString(),
                        if (VipGate.needsVip(drama.lastIndex)) "1" else "0",
                        "1",
                        "1"
                    )
                    DramaNavigator.openDrama(activity, drama)
                }
            }
        })

        // The ranking row scrolls horizontally inside the header, with nested scrolling turned off
        // so its scrolls are not passed to the parent.
        headerBinding?.ranking?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = rankingAdapter
        }

        // Only load-more is enabled on the refresh layout; pull-to-refresh is turned off.
        viewBinding.refreshLayout.setEnableRefresh(false)

        viewBinding.rvHome.apply {
            setHasFixedSize(true)
            gridLayoutManager= GridLayoutManager(context,3)
            layoutManager = gridLayoutManager
            isNestedScrollingEnabled = false
            adapter = categoryAdapter
        }

        // The listener receives a data index, but getItemViewType takes an adapter position, so
        // headerLayoutCount is added; with one header, data index 0 is adapter position 1. Type 0
        // rows are opened as dramas, type 2 rows only log an event, and any other type does
        // nothing.
        categoryAdapter?.setOnItemClickListener { adapter, view, position ->
            when (adapter.getItemViewType(position + adapter.headerLayoutCount)) {
                0->{
                    val drama = adapter.getItem(position) as DramaItem
                    EventReporter.logRaw(
                        "jx",
                        "rw_c",
                        drama.id.toString(),
                        drama.lastIndex.toString(),
                        if (VipGate.needsVip(drama.lastIndex)) "1" else "0",
                        "3",
                        "1"
                    )
                    AnalyticsTracker.log("点击了视频:" + drama.title)
                    DramaNavigator.openDrama(activity, drama)
                }
                2->{
                    EventReporter.logRaw(
                        "jx",
                        "sy_xxl"
                    )
                }
            }
        }

        viewBinding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced before the request, so requestPage asks for the next
                // page and the observer appends its result.
                pageInfo.nextPage()
                requestPage()
            }
        })

        viewBinding.rvHome.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                gridLayoutManager?.let {
                    // Ads are requested only once scrolling stops, for the visible range shifted
                    // by the header count; for example, first 0 and last 8 with one header give
                    // fillAdSlots(-1, 7), and index -1 returns null from getOrNull.
                    if (newState==RecyclerView.SCROLL_STATE_IDLE){
                        val firstShowPosition=it.findFirstVisibleItemPosition()
                        val lastShowPosition=it.findLastVisibleItemPosition();

                         Log.d("AdTag", "firstShowPosition=" + firstShowPosition+",lastShowPosition="+lastShowPosition)
                        val headerCount = categoryAdapter?.headerLayoutCount ?: 0
                        fillAdSlots(firstShowPosition - headerCount,lastShowPosition - headerCount)
                    }
                }


            }
        })
    }

    /**
     * 加载广告和关闭移除广告的逻辑
     */
    private fun fillAdSlots(begin: Int, end: Int) {

        // The range is inclusive, and a span where end <= begin returns at once, so begin == end
        // requests nothing.
        if ((end - begin) <= 0) {
            return
        }

        for (position in begin..end) {
            // getOrNull absorbs the negative and past-the-end indexes the scroll listener can
            // pass.
            val item = categoryAdapter?.let {
                if (it.data != null) {
                    it.data.getOrNull(position)
                } else null
            }

            // A request starts only for ad rows that have no view yet and no request pending at
            // that index, so repeated idle scrolls over the same rows do not send duplicate
            // requests.
            if (item is VideoAdEntity && !adPositions.contains(position) && item.adView == null) {
                //确认广告的位置
                adPositions.add(position)

                val sspName = sspNames[sspIndex % sspNames.size]
                sspIndex++

                Log.d("AdTag", "sspName " + sspName+"，position="+position)
                // Every callback closes over item and position as they were at request time;
                // success attaches the view and refreshes that row, while empty, error, no-fill
                // and close all go through removeAdAt.
                NetworkUtil.loadAd(viewLifecycleOwner, sspName, adContainerFactory, object : NetworkUtil.AdListener() {
                    override fun onAdRequestSuc(viewGroup: ViewGroup) {
                        super.onAdRequestSuc(viewGroup)
                        //广告填充
                        item.adView = viewGroup
                        // The row is found by its entity (after the header), as rows above it may
                        // have been removed meanwhile.
                        categoryAdapter?.run { notifyItemChanged(getItemPosition(item) + headerLayoutCount) }

                        // Clearing the pending index lets later ranges check it again, and the
                        // now-set adView keeps this entity from being requested twice.
                        adPositions.remove(position)

                        Log.d("AdTag", "onAdRequestSuc " + position)
                    }

                    override fun onAdShow() {
                        Log.d("AdTag", "onAdShow " + position)
                    }


                    override fun onAdViewEmpty() {
                        super.onAdViewEmpty()
                        removeAdAt(item, position)
                        Log.d("AdTag", "onAdViewEmpty " + position)
                    }


                    override fun onAdRequestError() {
                        super.onAdRequestError()
                        removeAdAt(item, position)
                        Log.d("AdTag", "onAdRequestError " + position)
                    }

                    override fun onNoAD() {
                        super.onNoAD()
                        removeAdAt(item, position)
                        Log.d("AdTag", "onNoAD " + position)
                    }

                    override fun onAdClose() {
                        super.onAdClose()
                        //关闭广告，移除广告
                        removeAdAt(item, position)

                        Log.d("AdTag", "onAdClose " + position)
                    }

                })
            }
        }
    }

    /**
     * 关闭广告
     */
    private fun removeAdAt(adEntity: VideoAdEntity, position: Int) {
        adEntity.adView = null
        // Removing a row shifts every later row up by one, so the row is found by its entity, not
        // by the position its request was made for.
        categoryAdapter?.run { getItemPosition(adEntity).takeIf { it >= 0 }?.let { removeAt(it) } }
        // Dropping the pending index lets a request start again at that index, which a later ad
        // row can occupy once the rows have shifted up.
        adPositions.remove(position)

    }


    private fun requestPage() {
        // Requests whichever page pageInfo currently holds, with pageSize items; the result
        // arrives through the mixedItems observer in initData.
        viewModel?.loadPage(pageInfo.page, pageSize)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


}

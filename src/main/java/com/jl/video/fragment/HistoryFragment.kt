/*
 * Shows watch history in a three-column grid read from HistoryStore and swaps between the grid and
 * an empty view by list size. Edit mode lets the user select single items or all of them. Selected
 * items are deleted after a confirmation dialog, then the list is reloaded from the store. Outside
 * edit mode a tap opens the item through DramaNavigator, and goToZj runs the clickJxTab callback.
 * The list also reloads whenever HistoryEvents delivers true.
 */
package com.jl.video.fragment

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.DramaItem
import app.history.HistoryStore
import app.nav.DramaNavigator
import reader.paging.PageSplitter
import app.util.AnalyticsTracker
import com.jl.module_video.R
import com.jl.video.adapter.HistoryAdapter
import com.jl.video.base.BaseVmVbFragment
import com.jl.video.events.HistoryEvents
import video.binding.VideoHistoryFragmentBinding

class HistoryFragment(private var clickJxTab: (() -> Unit)? = null) :
    BaseVmVbFragment<PageSplitter, VideoHistoryFragmentBinding>() {

    /**
     * Lazy, so the store is first fetched in initData, after the fragment is attached and context
     * is available.
     */
    private val videoCache by lazy {
        HistoryStore.getInstance(context)
    }

    private val historyAdapter by lazy {
        HistoryAdapter(R.layout.video_item_home)
    }

    override fun initView() {
        initRecyclerView()
    }


    /**
     * Shared by toggleEditMode and the item click listener; it decides whether a tap toggles
     * selection or opens the drama.
     */
    private var isEditing: Boolean = false
    /**
     * A positive size shows mainLayout and hides nullLayout; zero does the reverse. The visibility
     * checks only skip setting a value the view already has. A view that is INVISIBLE is left as
     * it is.
     */
    private fun toggleEmptyView(size: Int) {
        //通过判断显示空视图
        val nullLayout = mViewBinding.nullLayout
        val mainLayout = mViewBinding.mainLayout

        if (size > 0) {
            if (nullLayout.visibility == View.VISIBLE) {
                nullLayout.visibility = View.GONE
            }
            if (mainLayout.visibility == View.GONE) {
                mainLayout.visibility = View.VISIBLE
            }

        } else {
            if (nullLayout.visibility == View.GONE) {
                nullLayout.visibility = View.VISIBLE
            }
            if (mainLayout.visibility == View.VISIBLE) {
                mainLayout.visibility = View.GONE
            }
        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VideoHistoryFragmentBinding {
        return VideoHistoryFragmentBinding.inflate(inflater)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs after initView, so the adapter is already attached to the RecyclerView when the first
     * list is set.
     */
    override fun initData() {
        refreshData()
        historyAdapter.notifyDataSetChanged()
        // Bound to viewLifecycleOwner, so the observer is removed with the view; a false value
        // leaves the list unchanged.
        HistoryEvents.observe(viewLifecycleOwner) {
            if (it) {
                refreshData()
            }
        }
    }

    override fun initListeners() {
        mViewBinding.editTv.setOnClickListener {
            //编辑点击
            toggleEditMode()
        }

        mViewBinding.tvDelete.setOnClickListener {
            //删除点击
            showDeleteDialog()
        }

        mViewBinding.tvAllSelected.setOnClickListener {
            //全选点击
            mViewBinding.tvAllSelected.isSelected = !mViewBinding.tvAllSelected.isSelected
            // Every item takes the button's new state, so tapping twice selects everything and
            // then clears everything.
            historyAdapter.data.forEach { item ->
                item.selected = mViewBinding.tvAllSelected.isSelected
            }
            historyAdapter.notifyDataSetChanged()
        }

        mViewBinding.goToZj.setOnClickListener {
            clickJxTab?.invoke()
        }
    }

    /**
     * 切换编辑模式：如果当前处于编辑状态，则切换为非编辑状态；如果当前处于非编辑状态，则切换为编辑状态。
     */
    private fun toggleEditMode() {
        isEditing = !isEditing // 切换编辑状态
        if (isEditing) {
            // 显示底部编辑工具栏，并设置按钮文本为“取消”
            mViewBinding.clBottom.visibility = View.VISIBLE
            mViewBinding.editTv.text = "取消"
        } else {
            // 隐藏底部编辑工具栏，并设置按钮文本为“编辑”，同时取消全选状态
            mViewBinding.clBottom.visibility = View.GONE
            mViewBinding.editTv.text = "编辑"
            mViewBinding.tvAllSelected.isSelected = false
        }
        // 更新适配器的编辑模式
        historyAdapter.setEditMode(isEditing)
    }


    private fun initRecyclerView() {
        val recyclerView: RecyclerView = mViewBinding.rvHome
        recyclerView.run {
            setHasFixedSize(true)
            // Three columns per row.
            val gridLayoutManager = GridLayoutManager(context, 3)
            layoutManager = gridLayoutManager
            isNestedScrollingEnabled = false
            adapter = historyAdapter
            historyAdapter.run {
                setOnItemClickListener { adapter, view, position ->
                    if (isEditing) {
                        // 获取点击的条目
                        val item = historyAdapter.data[position]
                        // 切换条目的选中状态
                        item.selected = !item.selected
                        // 通知适配器更新状态
                        historyAdapter.notifyItemChanged(position)
                        // 检查是否所有条目都被选中
                        // 如果所有条目都被选中，设置全选状态
                        val selectedCount = historyAdapter.data.mapNotNull { it }.count { it.selected }
                        // Example: with 3 items, selecting the third of them gives 3 == 3 and
                        // turns select-all on; deselecting one gives 2 != 3 and turns it off.
                        if (selectedCount == historyAdapter.data.size) {
                            mViewBinding.tvAllSelected.isSelected = true
                        } else {
                            mViewBinding.tvAllSelected.isSelected = false
                        }
                    } else {
                        // The adapter holds DramaItem rows, so this cast matches its data.
                        val item = adapter.getItem(position) as DramaItem
                        DramaNavigator.openDrama(activity, item)
                    }
                }
            }
        }
    }

    /**
     * The store is read twice, once for the adapter and once for the count; a null list counts as
     * empty.
     */
    private fun refreshData() {
        //如果缓存有变化，更新列表信息
        historyAdapter.setList(videoCache.getHistoryList())

        //通过判断显示空视图
        val list = videoCache.getHistoryList()
        if (list != null) {
            toggleEmptyView(list.size)
        } else {
            toggleEmptyView(0)
        }


    }

    private fun showDeleteDialog() {
        val dialog = Dialog(activity, R.style.DialogCommonMargin)
            .apply {
                // Touching outside does not close the dialog, but the back key does.
                setCanceledOnTouchOutside(false)
                setCancelable(true)
            }
        val view = View.inflate(context, R.layout.video_delete_dialog, null)
        dialog.setContentView(view)
        // Adjusted after setContentView so the window wraps the inflated dialog layout.
        val params: ViewGroup.LayoutParams? = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        tvSure.setOnClickListener {
            // Flips edit mode first, whether or not any item ends up deleted.
            toggleEditMode()
            //点击删除按钮删除缓存
            val list = mutableListOf<Long>()
            // Example: if the items with ids 5 and 7 are selected, removeHistory gets [5, 7].
            historyAdapter.data.forEach {
                if (it.selected) {
                    list.add(it.id)
                }
            }
            // With nothing selected the store is left untouched and the dialog just closes.
            if (list.size > 0) {
                AnalyticsTracker.log("需要删除的视频id：$list")
                videoCache.removeHistory(list)
                //更新历史列表信息
                refreshData()
            }
            dialog.dismiss()
        }
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}

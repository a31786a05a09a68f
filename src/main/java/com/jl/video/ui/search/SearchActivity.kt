/*
 * A search screen built on a shared store and view model: the button or the keyboard's search
 * action runs search(), which saves the keyword, refreshes the record list and asks the view model
 * for matches, and the dramas LiveData refills the result grid whenever it changes.
 */
package com.jl.video.ui.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.vm.CategoryViewModel
import app.history.HistoryStore
import app.nav.DramaNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R
import com.jl.video.utils.LinesFlexBoxLayoutManager
import com.zm.common.BaseActivity

/**
 * 搜索: a keyword lists the matching dramas (SearchAdapter) and joins the search records, which are
 * shown above the results and search again when tapped; a result opens the drama.
 */
class SearchActivity : BaseActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[CategoryViewModel::class.java] }
    private val store by lazy { HistoryStore.getInstance(applicationContext) }
    private val searchAdapter = SearchAdapter()
    private val recordAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.video_item_record) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_record, item)
        }
    }
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_activity_search)
        input = findViewById(R.id.et_search)
        findViewById<RecyclerView>(R.id.rv_record).apply {
            layoutManager = LinesFlexBoxLayoutManager(context, 2)
            adapter = recordAdapter
        }
        findViewById<RecyclerView>(R.id.rv_result).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = searchAdapter
        }
        // A new ArrayList is handed over, so the adapter works on a copy and not on the store's
        // own list.
        recordAdapter.setList(ArrayList(store.searchRecords))
        // The record goes into the field before search() runs, because search reads its keyword
        // from the field.
        recordAdapter.setOnItemClickListener { _, _, position ->
            input.setText(recordAdapter.getItem(position))
            search()
        }
        searchAdapter.setOnItemClickListener { _, _, position ->
            DramaNavigator.openDrama(this, searchAdapter.getItem(position))
        }
        findViewById<android.view.View>(R.id.tv_search).setOnClickListener { search() }
        // Returning true only for the search action marks it as handled; other actions keep their
        // default behaviour.
        input.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) search()
            action == EditorInfo.IME_ACTION_SEARCH
        }
        viewModel.dramas.observe(this) { searchAdapter.setList(it) }
    }

    private fun search() {
        val key = input.text.toString().trim()
        // Blank input does nothing: "  " trims to empty, so nothing is recorded or loaded.
        if (key.isEmpty()) return
        store.recordSearch(key)
        // The records are read again after recordSearch, so the list shows the new keyword.
        recordAdapter.setList(ArrayList(store.searchRecords))
        // Asks for page 1 of the matches; the results arrive through the dramas observer set in
        // onCreate.
        viewModel.loadCategory(key, 1)
    }
}

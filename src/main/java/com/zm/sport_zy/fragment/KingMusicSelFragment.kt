/*
 * Lets the timer choose its music from a three-column grid. The list always begins with an empty
 * placeholder item, followed by the categories' tracks. Tapping the placeholder passes null ("no
 * music"), and tapping a track passes that track to KingAttentionFragment.setCurrent. Either tap
 * then goes back. The data comes from a KingViewModel held by the current activity, so tracks
 * loaded once are reused.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.MusicSelBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.sport_zy.adapter.KingVpAdapter
import com.zm.sport_zy.bean.CategoryItem
import com.zm.sport_zy.modle.KingViewModel

/**
 * The timer's music choice: "no music" first, then the tracks; the choice goes back to the timer
 * screen through KingAttentionFragment.setCurrent.
 */
@Route(path = "/module_king/xlyb_music_sel")
class KingMusicSelFragment : BaseFragment() {
    /**
     * Scoped to BaseActivity.activity rather than this fragment, so other screens of that activity
     * share the loaded homeInfo.
     */
    private val viewModel by lazy { ViewModelProvider(BaseActivity.activity)[KingViewModel::class.java] }
    private val adapter = KingVpAdapter(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MusicSelBinding.inflate(inflater, container, false).root

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        val binding = MusicSelBinding.bind(requireView())
        binding.backIcon.setOnClickListener { router.back() }
        binding.detailList.layoutManager = GridLayoutManager(context, 3)
        binding.detailList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            KingAttentionFragment.setCurrent(if (position == 0) null else adapter.data[position])
            router.back()
        }
        // Each new homeInfo rebuilds the whole list with the placeholder at the front.
        viewModel.homeInfo.observe(viewLifecycleOwner) { adapter.setList(listOf(CategoryItem(0, "", "", "")) + it.category_item) }
        // The file is read only when nothing is loaded yet. The observer above still receives a
        // value already present.
        if (viewModel.homeInfo.value == null) viewModel.loadAllInfo()
    }
}

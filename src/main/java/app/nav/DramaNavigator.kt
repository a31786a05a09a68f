/*
 * Opens a drama by restoring its saved episode index from HistoryStore, launching the player and
 * handing the drama over through PageSplitter.drama. It also swaps fragments into a container.
 */
package app.nav

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.data.model.DramaItem
import app.history.HistoryStore
import com.bytedance.sdk.djx.model.DJXDrama
import com.jl.video.activity.VideoPlayActivty
import reader.paging.PageSplitter

/**
 * 剧集跳转工具
 */
object DramaNavigator {

    fun openDrama(activity: Activity?, dpDrama: DJXDrama) {
        // Throws ClassCastException unless the caller passes an object that really is a DramaItem.
        val drama = dpDrama as DramaItem
        drama.lastIndex = HistoryStore.getInstance(activity).getVideoIndex(drama.id)
        val intent = Intent(activity, VideoPlayActivty::class.java)
        activity?.startActivity(intent)
        // startActivity only queues the launch, so this assignment still happens before the player
        // activity is created on the main thread.
        PageSplitter.drama = drama
    }
    fun replaceFragment(layId: Int, activity: FragmentActivity, fragment: Fragment) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(layId, fragment)
        // Commits even after the activity's state is saved, so this replacement can be lost if
        // that state is later restored.
        transaction.commitAllowingStateLoss()
    }
}

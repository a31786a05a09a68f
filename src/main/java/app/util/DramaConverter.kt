/*
 * Builds DramaItem objects from two sources: JSON strings, where any missing field falls back to a
 * default, and SDK DJXDrama lists copied field by field. The list copiers differ only in extras:
 * one marks the first three items of page 1 as sections, another inserts a VideoAdEntity after
 * every fifth drama. Lock defaults come from the shared VipGate.lockState, so the results depend
 * on what that object holds at call time.
 */
package app.util

import app.data.model.DramaItem
import app.data.model.VideoAdEntity
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.entity.MultiItemEntity
import org.json.JSONObject

object DramaConverter {

    /**
     * 快速解析剧集
     */
    @JvmStatic
    fun parseDrama(jsonStr: String?): DramaItem? {
        // The item is created before parsing so the try block can fill it in, but any failure
        // throws it away.
        val drama = DramaItem()
        try {
            // Null or malformed text throws here, and catching Throwable turns any error during
            // parsing into a null result.
            val jsonObject = JSONObject(jsonStr)
            drama.title = JsonUtil.getStringOrDefault(jsonObject, "title", "")
            drama.coverImage = JsonUtil.getStringOrDefault(jsonObject, "coverImage", "")
            drama.id = JsonUtil.getLongOrDefault(jsonObject, "id", 0)
            drama.status = JsonUtil.getIntOrDefault(jsonObject, "status", 0)
            drama.total = JsonUtil.getIntOrDefault(jsonObject, "total", 0)
            // index and lastIndex default to 1, while the other numeric fields default to 0.
            drama.index = JsonUtil.getIntOrDefault(jsonObject, "index", 1)
            drama.type = JsonUtil.getStringOrDefault(jsonObject, "type", "")
            drama.desc = JsonUtil.getStringOrDefault(jsonObject, "desc", "")
            drama.scriptName = JsonUtil.getStringOrDefault(jsonObject, "scriptName", "")
            drama.scriptAuthor = JsonUtil.getStringOrDefault(jsonObject, "scriptAuthor", "")
            drama.createTime = JsonUtil.getLongOrDefault(jsonObject, "createTime", 0)
            drama.actionTime = JsonUtil.getLongOrDefault(jsonObject, "actionTime", 0)
            drama.lastIndex = JsonUtil.getIntOrDefault(jsonObject, "lastIndex", 1)
            // When freeSet or lockSet is absent, the current VipGate.lockState values are used, so
            // JSON without freeSet takes lockState.free.
            drama.freeSet = JsonUtil.getIntOrDefault(jsonObject, "freeSet", VipGate.lockState.free)
            drama.lockSet = JsonUtil.getIntOrDefault(jsonObject, "lockSet", VipGate.lockState.unlockOnAd)
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        }
        return drama
    }

    /**
     * Uses the same mapping as parseDrama, but removeFree forces freeSet to lockState.free
     * whatever the JSON says. Unlike parseDrama, a failure still returns the item: fields parsed
     * before the error keep their values, and the rest keep what DramaItem's constructor gave
     * them.
     */
    @JvmStatic
    fun parseDramaWithFreeOption(jsonStr: String?, removeFree: Boolean): DramaItem? {
        val drama = DramaItem()
        try {
            val jsonObject = JSONObject(jsonStr)
            drama.title = JsonUtil.getStringOrDefault(jsonObject, "title", "")
            drama.coverImage = JsonUtil.getStringOrDefault(jsonObject, "coverImage", "")
            drama.id = JsonUtil.getLongOrDefault(jsonObject, "id", 0)
            drama.status = JsonUtil.getIntOrDefault(jsonObject, "status", 0)
            drama.total = JsonUtil.getIntOrDefault(jsonObject, "total", 0)
            drama.index = JsonUtil.getIntOrDefault(jsonObject, "index", 1)
            drama.type = JsonUtil.getStringOrDefault(jsonObject, "type", "")
            drama.desc = JsonUtil.getStringOrDefault(jsonObject, "desc", "")
            drama.scriptName = JsonUtil.getStringOrDefault(jsonObject, "scriptName", "")
            drama.scriptAuthor = JsonUtil.getStringOrDefault(jsonObject, "scriptAuthor", "")
            drama.createTime = JsonUtil.getLongOrDefault(jsonObject, "createTime", 0)
            drama.actionTime = JsonUtil.getLongOrDefault(jsonObject, "actionTime", 0)
            drama.lastIndex = JsonUtil.getIntOrDefault(jsonObject, "lastIndex", 1)
            drama.freeSet = if (removeFree) VipGate.lockState.free else JsonUtil.getIntOrDefault(jsonObject, "freeSet", VipGate.lockState.free)
            drama.lockSet = JsonUtil.getIntOrDefault(jsonObject, "lockSet", VipGate.lockState.unlockOnAd)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // Never null here, despite the nullable return type.
        return drama
    }

    /**
     * Copies each DJXDrama into a new DramaItem, and a null or empty input gives an empty list
     * rather than null. lockSet is always lockState.unlockOnAd, while freeSet and lastIndex keep
     * the values DramaItem's constructor gives them.
     */
    @JvmStatic
    fun copyDramas(dpDramas: List<DJXDrama>?): List<DramaItem>? {
        val dramas = ArrayList<DramaItem>()
        if (!dpDramas.isNullOrEmpty()) {
            for (dpDrama in dpDramas) {
                val drama = DramaItem()
                drama.coverImage = dpDrama.coverImage
                drama.title = dpDrama.title
                drama.desc = dpDrama.desc
                drama.id = dpDrama.id
                drama.type = dpDrama.type
                drama.index = dpDrama.index
                drama.status = dpDrama.status
                drama.total = dpDrama.total
                drama.lockSet = VipGate.lockState.unlockOnAd
                // 剧本元信息
                drama.scriptName  = dpDrama.scriptName
                drama.scriptAuthor= dpDrama.scriptAuthor
                drama.createTime  = dpDrama.createTime
                drama.actionTime  = dpDrama.actionTime
                dramas.add(drama)
            }
        }
        return dramas
    }

    /**
     * Does the same copy as copyDramas, except that on page 1 the first three items are built as
     * DramaItem.TYPE_SECTION. So page 1 with 5 dramas gives 3 section items followed by 2 plain
     * ones, while page 2 gives 5 plain ones.
     */
    @JvmStatic
    fun copyDramasForPage(dpDramas: List<DJXDrama>?, page: Int): List<DramaItem>? {
        val dramas = ArrayList<DramaItem>()
        if (!dpDramas.isNullOrEmpty()) {
            dpDramas.forEachIndexed { i, dpDrama ->
                val drama = if (page == 1 && i < 3) DramaItem(DramaItem.TYPE_SECTION) else DramaItem()
                drama.coverImage = dpDrama.coverImage
                drama.title = dpDrama.title
                drama.desc = dpDrama.desc
                drama.id = dpDrama.id
                drama.type = dpDrama.type
                drama.index = dpDrama.index
                drama.status = dpDrama.status
                drama.total = dpDrama.total
                // 剧本元信息
                drama.scriptName  = dpDrama.scriptName
                drama.scriptAuthor= dpDrama.scriptAuthor
                drama.createTime  = dpDrama.createTime
                drama.actionTime  = dpDrama.actionTime
                drama.lockSet = VipGate.lockState.unlockOnAd
                dramas.add(drama)
            }
        }
        return dramas
    }

    /**
     * Returns the copied dramas with a VideoAdEntity after every fifth one. So 12 dramas give 14
     * entries, with ads at 0-based positions 5 and 11, and 10 dramas end with an ad after the last
     * drama.
     */
    @JvmStatic
    fun copyDramasWithAds(dpDramas: List<DJXDrama>?): List<MultiItemEntity>? {
        val dramas = ArrayList<MultiItemEntity>()
        if (!dpDramas.isNullOrEmpty()) {
            dpDramas.forEachIndexed { i, dpDrama ->
                val drama = DramaItem()
                drama.coverImage = dpDrama.coverImage
                drama.title = dpDrama.title
                drama.desc = dpDrama.desc
                drama.id = dpDrama.id
                drama.type = dpDrama.type
                drama.index = dpDrama.index
                drama.status = dpDrama.status
                drama.total = dpDrama.total
                drama.lockSet = VipGate.lockState.unlockOnAd
                // 剧本元信息
                drama.scriptName  = dpDrama.scriptName
                drama.scriptAuthor= dpDrama.scriptAuthor
                drama.createTime  = dpDrama.createTime
                drama.actionTime  = dpDrama.actionTime
                dramas.add(drama)

                // 每插入5条数据，插入1条广告
                if ((i + 1) % 5 == 0) {
                    dramas.add(VideoAdEntity())
                }
            }
        }
        return dramas
    }

}

/*
 * Banner item pairing an id, a DJXDrama and a local picture resource id.
 */
package app.data.model

import com.bytedance.sdk.djx.model.DJXDrama

data class BannerEntity(
        val id: Long, //轮播图id
        val dpDrama: DJXDrama,//短剧数据
        val picId: Int //轮播图资源id，本地资源
)

/*
 * Builds a drama detail player widget through DJXSdk. A detail config carries the unlock mode, the
 * free episode count, the unlock listener and display switches. Params wrap that config with the
 * drama id and starting episode, and the SDK factory turns them into the widget. Each call builds
 * a new config and a new widget.
 */
package app.sdk;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

public class DramaDetailFactory {
    public static IDJXWidget createDramaDetailWidget(long id,int index,int freeSet, IDJXDramaListener dramaListener, IDJXDramaUnlockListener unlockListener) {
        // 初始化配置
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, freeSet,unlockListener);
        config.infiniteScrollEnabled(true)
                .setScriptTipsTopMargin(-1) // 设置剧本tips的顶部间距
                .hideBack(false, null) // 隐藏返回按钮
                .hideCellularToast(false) // 隐藏非wifi环境下播放提示
                .hideMore(false) // 隐藏更多按钮
                .hideBottomInfo(true) // 隐藏短剧简介栏
                .listener(dramaListener)  // 短剧监听
                .adListener(null) // 激励视频监听
                .hideRewardDialog(true); // 隐藏追剧弹窗

        // 构建短剧详情参数
        DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(id, index, config);
        // Playback starts at zero in the chosen episode, with "-1" as the source group id and the
        // default entry source.
        params.currentDuration(0);
        params.fromGid(String.valueOf(-1L));
        params.from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);

        return DJXSdk.factory().createDramaDetail(params);
    }

}

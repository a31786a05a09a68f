/*
 * Registers the single route of group module_video: loadInto maps /module_video/index to
 * MainFragment as a fragment route, which KueRouter.push adds to the page stack instead of
 * starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jl.video.ui.MainFragment;

import java.util.Map;

/** Routes of group "module_video". */
public class ARouter$$Group$$module_video implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/module_video/index", RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/module_video/index", "module_video", null, -1, -2147483648));
    }
}

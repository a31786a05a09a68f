/*
 * Registers the single route of group module_mine: loadInto maps /module_mine/secrets to
 * SecretsActivity as an activity route, which KueRouter.push starts with navigation instead of
 * adding a page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jl.module_video.SecretsActivity;

import java.util.Map;

/** Routes of group "module_mine". */
public class ARouter$$Group$$module_mine implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/module_mine/secrets", RouteMeta.build(RouteType.ACTIVITY, SecretsActivity.class, "/module_mine/secrets", "module_mine", null, -1, -2147483648));
    }
}

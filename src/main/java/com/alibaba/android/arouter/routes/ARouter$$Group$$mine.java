/*
 * Registers one provider route in group "mine".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jl.module_video.mine.service.MineService;

import java.util.Map;

/** Routes of group "mine". */
public class ARouter$$Group$$mine implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // For a PROVIDER route, ARouter creates the instance and initialises it, and navigating to
        // this path returns that service, not a screen.
        atlas.put("/mine/service", RouteMeta.build(RouteType.PROVIDER, MineService.class, "/mine/service", "mine", null, -1, -2147483648));
    }
}

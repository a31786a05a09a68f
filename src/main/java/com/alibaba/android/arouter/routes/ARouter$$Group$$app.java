/*
 * Fills ARouter's route table for group "app" with two fragment routes. This group is added at
 * runtime rather than found by scanning.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ys.peaswalk.component.SplashAdFragment;
import com.ys.peaswalk.component.SplashFragment;

import java.util.Map;

/** Routes of group "app". */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // RouteMeta.build takes the type, target class, path, group, no parameter types, priority
        // -1 and extras Integer.MIN_VALUE. The map key repeats the path.
        atlas.put("/app/splash", RouteMeta.build(RouteType.FRAGMENT, SplashFragment.class, "/app/splash", "app", null, -1, -2147483648));
        atlas.put("/app/splashAd", RouteMeta.build(RouteType.FRAGMENT, SplashAdFragment.class, "/app/splashAd", "app", null, -1, -2147483648));
    }
}

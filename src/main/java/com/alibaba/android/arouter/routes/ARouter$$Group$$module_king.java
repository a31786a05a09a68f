/*
 * Fills the "module_king" group with five fragment routes. Each map key equals its path, and each
 * path starts with the group name, which is how ARouter finds the group that holds a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.sport_zy.fragment.AboutFragment;
import com.zm.sport_zy.fragment.KingAttentionFragment;
import com.zm.sport_zy.fragment.KingHomeFragment;
import com.zm.sport_zy.fragment.KingMainFragment;
import com.zm.sport_zy.fragment.KingMusicSelFragment;

import java.util.Map;

/** Routes of group "module_king" (review mode). */
public class ARouter$$Group$$module_king implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/module_king/index", RouteMeta.build(RouteType.FRAGMENT, KingMainFragment.class, "/module_king/index", "module_king", null, -1, -2147483648));
        atlas.put("/module_king/home", RouteMeta.build(RouteType.FRAGMENT, KingHomeFragment.class, "/module_king/home", "module_king", null, -1, -2147483648));
        // The path's last segment and the target class name differ. Callers reach
        // KingAttentionFragment only by "/module_king/happy".
        atlas.put("/module_king/happy", RouteMeta.build(RouteType.FRAGMENT, KingAttentionFragment.class, "/module_king/happy", "module_king", null, -1, -2147483648));
        // Adding a route under a key already present would replace the earlier entry, so each path
        // must stay unique within the group.
        atlas.put("/module_king/xlyb_music_sel", RouteMeta.build(RouteType.FRAGMENT, KingMusicSelFragment.class, "/module_king/xlyb_music_sel", "module_king", null, -1, -2147483648));
        atlas.put("/module_king/aboutus", RouteMeta.build(RouteType.FRAGMENT, AboutFragment.class, "/module_king/aboutus", "module_king", null, -1, -2147483648));
    }
}

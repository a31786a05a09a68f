/*
 * Registers the nine page routes of group qmdr_mine: loadInto adds each path with its fragment
 * class through put, so all of them become fragment routes that KueRouter pushes onto the page
 * stack.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jl.module_video.VipFragment;
import com.jl.module_video.mine.AccountLogOffFragment;
import com.jl.module_video.mine.ContactFragment;
import com.jl.module_video.mine.MessageFragment;
import com.jl.module_video.mine.OrderManageFragment;
import com.jl.module_video.mine.PhoneLoginFragment;
import com.jl.module_video.mine.RefundFragment;
import com.jl.module_video.mine.SecretsFragment;
import com.jl.module_video.mine.SettingFragment;

import java.util.Map;

/** Routes of group "qmdr_mine": the Mine tab's pages. */
public class ARouter$$Group$$qmdr_mine implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, "/qmdr_mine/vip", VipFragment.class);
        put(atlas, "/qmdr_mine/phonelogin", PhoneLoginFragment.class);
        put(atlas, "/qmdr_mine/setting", SettingFragment.class);
        put(atlas, "/qmdr_mine/logoff", AccountLogOffFragment.class);
        put(atlas, "/qmdr_mine/message", MessageFragment.class);
        put(atlas, "/qmdr_mine/contact", ContactFragment.class);
        put(atlas, "/qmdr_mine/secret", SecretsFragment.class);
        put(atlas, "/qmdr_mine/order_manager", OrderManageFragment.class);
        put(atlas, "/qmdr_mine/refund", RefundFragment.class);
    }

    /**
     * The map key and the RouteMeta path are the same string, and the group is always qmdr_mine;
     * putting a path twice keeps only the later class, as Map.put replaces.
     */
    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> page) {
        atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, page, path, "qmdr_mine", null, -1, -2147483648));
    }
}

// Stand-in for the short-drama SDK (no registry serves it). start() reads the settings asset that init()
// names and loads the catalogue (djx_catalogue.json beside these classes); the service pages, filters,
// looks up and searches it, with covers on the backend replacement (<server.url>covers/<id>.png).
// Answers arrive on the main thread, after the call returns, as a network reply would.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static Context context;
    private static String settingFile;
    /** Null until a start succeeds. */
    private static JSONArray catalogue;

    public static void init(Context ctx, String settingFile, DJXSdkConfig config) {
        context = ctx.getApplicationContext();
        DJXSdk.settingFile = settingFile;
    }

    public static void start(StartListener listener) {
        String error = null;
        try (InputStream in = context.getAssets().open(settingFile);
             InputStream data = DJXSdk.class.getResourceAsStream("/djx_catalogue.json")) {
            if (new JSONObject(read(in)).optString("app_id").isEmpty()) error = "no app_id in " + settingFile;
            else catalogue = new JSONObject(read(data)).getJSONArray("dramas");
        } catch (Exception e) {
            error = "start failed: " + e;
        }
        String msg = error;
        main.post(() -> listener.onStartComplete(msg == null, msg == null ? "" : msg));
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return params -> {
            DJXDramaDetailFragment widget = new DJXDramaDetailFragment();
            widget.params = params;
            return widget;
        };
    }

    private static String read(InputStream in) throws java.io.IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Fresh copies of the dramas that pass the filter, in catalogue order; null before a start. */
    private static List<DJXDrama> dramas(Predicate<DJXDrama> filter) {
        if (catalogue == null) return null;
        List<DJXDrama> list = new ArrayList<>();
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject o = catalogue.optJSONObject(i);
            DJXDrama d = new DJXDrama();
            d.id = o.optLong("id");
            d.title = o.optString("title");
            d.type = o.optString("type");
            d.desc = o.optString("desc");
            d.scriptName = o.optString("scriptName");
            d.scriptAuthor = o.optString("scriptAuthor");
            d.total = o.optInt("total");
            d.status = o.optInt("status");
            d.index = 1;
            d.coverImage = serverUrl() + "covers/" + d.id + ".png";
            if (filter.test(d)) list.add(d);
        }
        return list;
    }

    /** The drama with this id, or null when there is none or the SDK has not started. */
    static DJXDrama drama(long id) {
        List<DJXDrama> list = dramas(d -> d.id == id);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static String serverUrl() {
        String url = System.getProperty("server.url");
        return url != null ? url : context.getString(context.getResources().getIdentifier("server_url", "string", context.getPackageName()));
    }

    /** Answers one page (pages count from 1) of the matching dramas, with the paging in the extra map. */
    private static void page(List<DJXDrama> all, int page, int count, IDJXService.IDJXDramaCallback callback) {
        if (all == null) {
            main.post(() -> callback.onError(-1, "DJXSdk not started"));
        } else if (page < 1 || count < 1) {
            main.post(() -> callback.onError(-2, "page and count start from 1"));
        } else {
            int from = Math.min((page - 1) * count, all.size()), to = Math.min(from + count, all.size());
            Map<String, Object> extra = new HashMap<>();
            extra.put("page", page);
            extra.put("total", all.size());
            extra.put("has_more", to < all.size());
            List<DJXDrama> list = new ArrayList<>(all.subList(from, to));
            main.post(() -> callback.onSuccess(list, extra));
        }
    }

    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public void requestAllDrama(int page, int count, boolean flag, IDJXDramaCallback callback) {
            page(dramas(d -> true), page, count, callback);
        }

        @Override
        public void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback) {
            page(dramas(d -> d.type.equals(category)), page, count, callback);
        }

        @Override
        public void requestDramaCategoryList(IDJXDramaCategoryCallback callback) {
            List<DJXDrama> all = dramas(d -> true);
            if (all == null) {
                main.post(() -> callback.onError(-1, "DJXSdk not started"));
                return;
            }
            LinkedHashSet<String> types = new LinkedHashSet<>();
            for (DJXDrama d : all) types.add(d.type);
            List<String> list = new ArrayList<>(types);
            main.post(() -> callback.onSuccess(list));
        }

        @Override
        public void requestDrama(List<Long> ids, IDJXDramaCallback callback) {
            List<DJXDrama> found = catalogue == null ? null : new ArrayList<>();
            for (Long id : ids) {
                DJXDrama d = drama(id);
                if (d != null) found.add(d);
            }
            page(found, 1, Math.max(ids.size(), 1), callback);
        }

        @Override
        public void searchDrama(String keyword, boolean flag, int page, int count, IDJXDramaCallback callback) {
            page(dramas(d -> d.title.contains(keyword) || d.type.contains(keyword) || d.desc.contains(keyword)),
                    page, count, callback);
        }
    };
}

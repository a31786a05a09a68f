/*
 * Static wrappers around the DJXSdk service that fetch dramas by page, category, fixed ids or
 * search key, and fetch category names. Results are converted through DramaConverter and handed to
 * caller callbacks; failures are only logged, and no callback runs on error. requestBigDramas
 * takes its page from pageCounter, a static cursor starting at 1. The cursor advances after a
 * reply whose drama list and extra map are both non-empty. The other requests get their page from
 * the caller.
 */
package app.sdk;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.data.model.DramaItem;
import app.util.AnalyticsTracker;
import app.util.DramaConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DramaRepository {
    public static final int LARGE_PAGE_SIZE = 12;
    public static final int SMALL_PAGE_SIZE = 10;
    private static int pageCounter = 1;


    /**
     * Inserts the 精选 tab at index 0 of the given list in place and returns that same list, so the
     * list must support adding at the front.
     */
    public static List withFeaturedTab(List data) {
        prependFeaturedTab(data);
        return data;
    }

    private static List<String> prependFeaturedTab(List<String> data) {
        data.add(0, "精选");
        return data;
    }

    /**
     * Post-increment: with the cursor at 1 it returns 1 and leaves 2.
     */
    public static int nextPage() {
        return pageCounter++;
    }

    /**
     * Dramas become MultiItemEntity items through copyDramasWithAds; a null callback drops the
     * result.
     */
    public static void requestAllDramas(int pageIndex, int pageSize, ItemListCallback callback) {
        DJXSdk.service().requestAllDrama(pageIndex, pageSize, true, new IDJXService.IDJXDramaCallback() {
            @Override
            public void onError(int code, String msg) {
                AnalyticsTracker.log("拉取全部失败： code：" + code + " msg：" + msg);
            }

            @Override
            public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                AnalyticsTracker.log("拉取全部成功：" + map + " 对象：" + list + " 短剧条数：" + list.size() + "  " + map.size());
                if (callback != null) {
                    callback.onItemsLoaded(DramaConverter.copyDramasWithAds(list));
                }
            }
        });
    }


    public static void requestDramaByCategory(final String category, int pageIndex, int pageSize, ItemListCallback callback){
        AnalyticsTracker.log("分类：" + category + " 第"+pageIndex+"页");
        DJXSdk.service().requestDramaByCategory(category, pageIndex, pageSize, new IDJXService.IDJXDramaCallback() {
            @Override
            public void onError(int code, String msg) {
                AnalyticsTracker.log(category + " 分类拉取失败： code：" + code + " msg：" + msg);
            }

            @Override
            public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                AnalyticsTracker.log(category + " 分类拉取成功：" + map + " 对象：" + list + " 短剧条数：" + (list != null ? list.size() : "") + "  "
                        + (map != null ? map.size() : ""));
                if (callback != null) {
                    callback.onItemsLoaded(DramaConverter.copyDramasWithAds(list));
                }
            }
        });
    }

    /**
     * The featured tab is added only to a non-empty list; a null or empty list reaches the
     * callback unchanged.
     */
    public static void requestCategoryList(CategoryListCallback callback) {
        DJXSdk.service().requestDramaCategoryList(new IDJXService.IDJXDramaCategoryCallback() {
            @Override
            public void onError(int code, String msg) {
                AnalyticsTracker.log("短剧分类列表拉取失败： code：" + code + " msg：" + msg);
            }

            @Override
            public void onSuccess(List<String> list) {
                AnalyticsTracker.log("短剧分类列表：" + list);
                if (list != null && list.size() > 0) {
                    withFeaturedTab(list);
                }

                if (callback != null) {
                    callback.onCategoriesLoaded(list);
                }
            }
        });
    }

    /**
     * Mutable and public; requestDramasById sends whatever ids it holds at call time.
     */
    public static List<Long> FEATURED_DRAMA_IDS = new ArrayList<>(Arrays.asList(623L, 624L, 625L, 626L, 627L));

    public static void requestDramasById(DramaPageCallback callback) {
        DJXSdk.service().requestDrama(FEATURED_DRAMA_IDS, new IDJXService.IDJXDramaCallback() {
            @Override
            public void onError(int code, String msg) {
                AnalyticsTracker.log("根据id拉取失败： code：" + code + " msg：" + msg);
            }

            @Override
            public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                AnalyticsTracker.log("根据id拉取成功：" + map + " 对象：" + list);
                if (callback != null) {
                    callback.onPageLoaded(DramaConverter.copyDramas(list), map);
                }
            }
        });
    }

    /**
     * Dramas are copied through copyDramas and passed on together with the SDK's extra map.
     */
    public static void requestBigDramas(DramaPageCallback callback) {
        // The page comes from the shared cursor, not a parameter.
        DJXSdk.service().requestAllDrama(pageCounter, LARGE_PAGE_SIZE, false, new IDJXService.IDJXDramaCallback() {
            @Override
            public void onError(int code, String msg) {
                AnalyticsTracker.log("big 拉取全部失败： code：" + code + " msg：" + msg);
            }

            @Override
            public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                AnalyticsTracker.log("big 拉取全部成功：" + map + " 对象：" + list + " 短剧条数：" + list.size() + "  " + map.size());
                // Example: with the cursor at 1, a reply of 12 dramas and a non-empty map moves
                // the cursor to 2, so the next call asks for page 2. An empty list or map keeps
                // the cursor, and the same page is asked for again. The callback runs after every
                // success either way.
                if (list != null && list.size() > 0) {
                    if (map != null && map.size() > 0) {
                        nextPage();
                    }
                }

                if (callback != null) {
                    callback.onPageLoaded(DramaConverter.copyDramas(list), map);
                }
            }
        });
    }

    /**
     * Asks for 12 results per page and passes the page number on to copyDramasForPage; the
     * callback is called without a null check, and success is not logged.
     */
    public static void searchDramas(String key, int page, DramaPageCallback callback) {
        DJXSdk.service().searchDrama(key, true, page, 12,
                new IDJXService.IDJXDramaCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        AnalyticsTracker.log(key + " 分类拉取失败： code：" + code + " msg：" + msg);
                    }

                    @Override
                    public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                        callback.onPageLoaded(DramaConverter.copyDramasForPage(list, page), map);
                    }
                });
    }


    /**
     * Receives converted dramas plus the SDK's extra map, as given.
     */
    public interface DramaPageCallback {
        public abstract void onPageLoaded(List<? extends DramaItem> dramaItems, Map<String, Object> extra);
    }

    public interface CategoryListCallback {
        public abstract void onCategoriesLoaded(List<String> list);
    }


    public interface ItemListCallback {
        public abstract void onItemsLoaded(List<? extends MultiItemEntity> items);
    }
}

/*
 * Keeps one shared instance holding a drama watch history, a map of per-drama playback records and
 * a list of recent search keys. All three are loaded from a CacheHelper table when the instance is
 * built, and each is written back whole after a change. Dramas are stored as JSON from toJson and
 * parsed back through DramaConverter on every read. A separate cached long holds a last paid video
 * id, which is read once and then removed.
 */
package app.history;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.cp.sdk.common.utils.CacheHelper;

import app.data.model.DramaItem;
import app.util.AnalyticsTracker;
import app.util.DramaConverter;
import app.util.VipGate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HistoryStore {
    /**
     * Drama id to JSON; put on an id already present replaces the JSON without moving it, so
     * history keeps first-added order.
     */
    private LinkedHashMap<Long, String> historyMap = new LinkedHashMap<>();
    /**
     * Drama id to JSON of its playback record; putVideoJs removes before putting, so iteration
     * runs from least to most recently played.
     */
    private LinkedHashMap<Long, String> videoJsMap = new LinkedHashMap<>();
    /**
     * Newest key first; recordSearch keeps it at no more than ten keys, with no key stored twice.
     */
    private LinkedList<String> searchRecords = new LinkedList<>();
    private static final String historyKey = "DJ_HISTORY";
    private static final String videoJsKey = "VIDEO_JS";
    private static final String searchRecordKey = "search_record";
    private Context context;
    private CacheHelper cache;
    private static final String lastPayVideoIdKey = "LAST_PAY_VIDEO_ID";
    private static HistoryStore instance;

    /**
     * When a key has nothing cached, the empty collection from the field stays. Cached values are
     * cast unchecked, so they must have been stored as these exact collection types.
     */
    private HistoryStore(Context context) {
        this.context = context;
        this.cache = new CacheHelper(context);
        cache.open("video_tb", 1);
        Object cached = cache.get(historyKey);
        if (cached != null) {
            historyMap = (LinkedHashMap<Long, String>) cached;
        }
        Object cachedJs = cache.get(videoJsKey);
        if (cachedJs != null) {
            videoJsMap = (LinkedHashMap<Long, String>) cachedJs;
        }
        cached = cache.get(searchRecordKey);
        if (cached != null) {
            searchRecords = (LinkedList<String>) cached;
        }
    }

    /**
     * Trims after inserting at the front: with ten stored, the next push gives size 11, and
     * subList(10, 11).clear() drops the oldest key.
     */
    private void addSearchRecord(String key) {
        searchRecords.add(0, key);
        if (searchRecords.size() > 10) {
            searchRecords.subList(10, searchRecords.size()).clear();
        }
        cache.put(searchRecordKey, searchRecords);
    }

    /**
     * Builds the instance lazily under the class lock; only the context from the first call is
     * kept.
     */
    public static synchronized HistoryStore getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryStore(context);
        }
        return instance;
    }

    /**
     * Walks the whole map to reach the last entry; an empty map yields null.
     */
    public static <K, V> Map.Entry<K, V> lastEntry(LinkedHashMap<K, V> map) {
        Map.Entry<K, V> last = null;
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            last = iterator.next(); // 遍历直到最后一项
        }
        return last;
    }

    private void persistHistory() {
        cache.put(historyKey, this.historyMap);
    }

    /**
     * A null drama changes nothing, yet the map is still written to cache.
     */
    public void addHistory(DramaItem drama) {
        if (drama != null) {
            historyMap.put(drama.id, drama.toJson());
        }
        persistHistory();
    }

    /**
     * A new key goes to the front, and a stored key that is not first moves to the front. A key
     * that is already first causes no change and no write.
     */
    public void recordSearch(String key) {
        if (!searchRecords.contains(key)) {
            addSearchRecord(key);
        } else if (!searchRecords.getFirst().equals(key)) { //不在头部，则重新插入头部
            searchRecords.remove(key);
            addSearchRecord(key);
        }
    }

    /**
     * A null or empty list returns without a cache write; one write covers the whole batch.
     */
    public void removeHistory(List<Long> ids) {
        if (ids != null && ids.size() > 0) {
            for (long id : ids) {
                historyMap.remove(id);
            }
            persistHistory();
        }
    }

    public List<DramaItem> getHistoryList() {
        List<DramaItem> list = new ArrayList<>();
        for (long key : historyMap.keySet()) {
            String json = historyMap.get(key);
            DramaItem drama = DramaConverter.parseDrama(json);
            // An entry parseDrama cannot read is left out.
            if (drama != null) {
                list.add(drama);
            }
        }
        return list;
    }

    public List<String> getSearchRecords() {
        return searchRecords;
    }

    /**
     * Uses freeSet from the drama's playback record; with no record, or one that does not parse,
     * it falls back to VipGate's free count.
     */
    public int getDramaFreeSet(long id) {
        if (videoJsMap.containsKey(id)) {
            String item = videoJsMap.get(id);
            DJXDrama drama = DramaConverter.parseDrama(item);
            if (drama != null) {
                return drama.freeSet;
            }
        }
        return VipGate.INSTANCE.getLockState().getFree();
    }


    public DramaItem getHistoryById(long id) {
        AnalyticsTracker.log("getHistoryById id：" + id);
        String item = historyMap.get(id);
        return DramaConverter.parseDrama(item);
    }

    /**
     * Returns 1 when the drama has no playback record or it fails to parse.
     */
    public int getVideoIndex(long id) {
        if (videoJsMap.containsKey(id)) {
            String item = videoJsMap.get(id);
            DramaItem drama = DramaConverter.parseDrama(item);
            if (drama != null) {
                return drama.lastIndex;
            }
        }
        return 1;
    }


    public DramaItem getLastJsHistory() {
        AnalyticsTracker.log("jsMap:" + videoJsMap);
        // Any Throwable from reading or parsing the last entry is printed and turns into null, as
        // with an empty map.
        if (videoJsMap != null && videoJsMap.size() > 0) {
            try {
                // putVideoJs moves an id to the end, so the last entry is the drama played last.
                Map.Entry<Long, String> entry = lastEntry(videoJsMap);
                return DramaConverter.parseDrama(entry.getValue());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Read-once: the id is deleted after reading, so a second call with no new save returns 0.
     */
    public long popLastPayVideoId() {
        long id = cache.getLong(lastPayVideoIdKey, 0L);
        cache.remove(lastPayVideoIdKey);
        return id;
    }

    public boolean containsHistory(long id) {
        AnalyticsTracker.log("historyMap：" + historyMap.keySet());
        return historyMap.containsKey(id);
    }

    /**
     * Rewrites every record through parseDramaWithFreeOption with true before persisting; setValue
     * is allowed while iterating because it does not change the map's structure.
     */
    public void saveVideoJs() {
        for (Map.Entry<Long, String> entry : videoJsMap.entrySet()) {
            entry.setValue(DramaConverter.parseDramaWithFreeOption(entry.getValue(), true).toJson());
        }

        cache.put(videoJsKey, this.videoJsMap);
    }

    public void saveLastPayVideoId(long lastPayVideoId) {
        cache.put(lastPayVideoIdKey, lastPayVideoId);
    }


    /**
     * drama must not be null, since toJson is called on it; the map is persisted at once.
     */
    public void putVideoJs(long key, DramaItem drama) {
        videoJsMap.remove(key);
        videoJsMap.put(key, drama.toJson());
        cache.put(videoJsKey, videoJsMap);
    }
}

// Stand-in for the device server, which can't be had here: it runs inside the backend replacement
// (Backend) under "device/", keeps its state in memory for the run and answers DeviceRepository's
// requests from what it has seen. It issues one UDI per device: a new device keeps the UDI it
// proposes, a device it has seen (the same ids, or without ids the same UDI) gets its first one
// back. It keeps a channel (qid) per UDI and the highest anchor per device, and logs the reports.
package stubs.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class DeviceServer {

    private final Backend backend;
    private final Map<String, String> udiByDevice = new HashMap<>();
    private final Map<String, String> channelByUdi = new HashMap<>();
    private final Map<String, Integer> anchorByDevice = new HashMap<>();
    private int udiRequests;

    private DeviceServer(Backend backend) {
        this.backend = backend;
    }

    /** Registers the device server's endpoints on the backend. */
    public static void register(Backend b) {
        DeviceServer s = new DeviceServer(b);
        b.handle("device/common/udi", s::udi);
        b.handle("device/common/device_info", s::deviceInfo);
        b.handle("device/common/app_state", s::appState);
        b.handle("device/report/anchor", s::anchor);
        b.handle("device/report/device_report", s::report);
        b.handle("device/report/sync_data", s::report);
    }

    /** The device's ids as one key; a device that sends none is known by the UDI it made itself. */
    private static String deviceKey(Backend.Request q) {
        String ids = q.str("oaid") + "|" + (q.str("ware_id") + q.str("android_id")) + "|" + q.str("imei");
        return ids.equals("||") ? "udi:" + q.str("udi") : ids;
    }

    /** The UDI this server gave the requesting device, or null. */
    private String knownUdi(Backend.Request q) {
        String udi = q.str("udi");
        return channelByUdi.containsKey(udi) ? udi : udiByDevice.get(deviceKey(q));
    }

    private String issueUdi(Backend.Request q) {
        String udi = knownUdi(q);
        if (udi == null) {
            udi = q.str("udi").isEmpty() ? UUID.randomUUID().toString().replace("-", "") : q.str("udi");
            udiByDevice.put(deviceKey(q), udi);
            channelByUdi.put(udi, "ch" + (1000 + channelByUdi.size()));
            backend.log("device: udi " + udi + " issued, channel " + channelByUdi.get(udi));
        }
        return udi;
    }

    private static Map<String, Object> answer(Map<String, Object> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", 0);
        m.put("error_message", "");
        m.put("data", data);
        return m;
    }

    private static String requestQid(Backend.Request q) {
        String qid = q.header("qid");
        return qid == null ? "" : qid;
    }

    /** data.c is "1" for a device seen for the first time, else "0". */
    private synchronized Object udi(Backend.Request q) {
        udiRequests++;
        boolean known = knownUdi(q) != null;
        String udi = issueUdi(q);
        backend.log("device: udi request " + udiRequests + " from " + deviceKey(q) + " -> " + udi);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("udi", udi);
        data.put("channel", channelByUdi.get(udi));
        data.put("request_qid", requestQid(q));
        data.put("c", known ? "0" : "1");
        return answer(data);
    }

    private synchronized Object deviceInfo(Backend.Request q) {
        String udi = issueUdi(q);
        backend.log("device: info of " + udi + ": " + q.str("brand") + " " + q.str("model") + " " + q.str("ratio"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("udi", udi);
        data.put("qid", channelByUdi.get(udi));
        data.put("request_qid", requestQid(q));
        return answer(data);
    }

    /**
     * state 1 for a device this server gave a UDI, 2 for one it doesn't know yet; detect is the
     * share of the device ids that were sent (ware_id, imei, oaid).
     */
    private synchronized Object appState(Backend.Request q) {
        String udi = knownUdi(q);
        int ids = (q.str("ware_id").isEmpty() ? 0 : 1) + (q.str("imei").isEmpty() ? 0 : 1) + (q.str("oaid").isEmpty() ? 0 : 1);
        backend.log("device: app state of " + (udi == null ? q.str("udi") + " (unknown)" : udi));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", udi == null ? 2 : 1);
        data.put("channel", udi == null ? "" : channelByUdi.get(udi));
        data.put("request_qid", requestQid(q));
        data.put("detect", String.valueOf(Math.round(ids * 10 / 3.0) / 10.0));
        return answer(data);
    }

    /** Keeps the highest anchor per device; a body without a number anchor is refused. */
    private synchronized Object anchor(Backend.Request q) {
        Map<String, Object> m = new LinkedHashMap<>();
        int anchor = q.num("anchor", -1);
        if (anchor < 0) {
            m.put("code", 1);
            m.put("msg", "anchor missing");
            return m;
        }
        int top = anchorByDevice.merge(deviceKey(q), anchor, Math::max);
        backend.log("device: anchor " + anchor + " (current " + q.str("current_anchor") + ", change "
                + q.str("is_change") + "), highest " + top);
        m.put("code", 0);
        m.put("msg", "highest anchor " + top);
        return m;
    }

    private synchronized Object report(Backend.Request q) {
        backend.log("device: " + q.path + " from " + deviceKey(q) + ", pull " + q.str("is_pull"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "");
        return m;
    }
}

package app.device;

/**
 * The device part's settings. The device server sits under "device/" of the app's server address,
 * the UDI, device-info and app-state requests under "device/common/" (common mode), the reports
 * under "device/report/". The same object is the sync config (timeout, current UDI, pull type)
 * and the tt id provider (no tt id SDK here: empty).
 */
public class AppConfig implements DeviceRepository.Config, TtIdProvider {

    public String initUrl;
    public String salt;
    public String deviceBaseUrl;
    public String reportBaseUrl;
    public String reportPath;
    public boolean customMode;
    /**
     * create leaves customMode false and the fields of customUrls null.
     */
    public CustomUrls customUrls = new CustomUrls();
    public boolean commonMode;
    public String signKey;

    /** serverUrl: the app's server setting (system property server.url, else string server_url). */
    public static AppConfig create(String serverUrl) {
        AppConfig cfg = new AppConfig();
        // For "s" or "s/" the base becomes "s/device/". A null serverUrl throws
        // NullPointerException.
        String base = (serverUrl.endsWith("/") ? serverUrl : serverUrl + "/") + "device/";
        cfg.initUrl = base;
        cfg.deviceBaseUrl = base;
        cfg.reportBaseUrl = base;
        cfg.reportPath = "report";
        cfg.salt = "peaswalk";
        cfg.commonMode = true;
        cfg.signKey = "peaswalk";
        return cfg;
    }

    @Override
    public long getTimeout() {
        // The sync timeout in milliseconds: 5 seconds.
        return 5000L;
    }

    @Override
    public String getUdi() {
        // Read from preferences at each call, so it is "" until the server's UDI has been stored.
        return DeviceInfo.getUdi();
    }

    @Override
    public int getPullType() {
        return 1;
    }

    @Override
    public String getTtId() {
        return "";
    }

    public static class CustomUrls {
        public String syncUrl;
        public String udiUrl;
    }
}

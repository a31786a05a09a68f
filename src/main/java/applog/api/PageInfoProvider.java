/*
 * Describes the current page by properties, path and title; set with AppLogApi.setPageInfoProvider
 * and read back through getPageInfo.
 */
package applog.api;

import org.json.JSONObject;

public interface PageInfoProvider {
    JSONObject pageProperties();

    String path();

    String title();
}

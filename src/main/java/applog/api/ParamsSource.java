/*
 * Supplies a string map of parameters; set through AppLogApi.setParamsProvider and returned,
 * possibly null, by getParamsProvider.
 */
package applog.api;

import java.util.Map;

public interface ParamsSource {
    Map<String, String> getParams();
}

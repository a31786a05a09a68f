/*
 * Each method builds one Retrofit POST. Most put the caller's path in front of a fixed endpoint
 * name. The ByUrl variants take the whole address, so the UDI and device-info bodies can also go
 * to an address given in full.
 */
package app.device;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/** The device server's requests: POST with a JSON body, answered with JSON text. */
public interface ApiService {

    @POST("{path}/udi")
    Call<String> postUdi(@Path("path") String path, @Body JSONObject body);

    @POST
    Call<String> postUdiByUrl(@Url String url, @Body JSONObject body);

    @POST("{path}/device_info")
    Call<String> postDeviceInfo(@Path("path") String path, @Body JSONObject body);

    @POST
    Call<String> postDeviceInfoByUrl(@Url String url, @Body JSONObject body);

    @POST("{path}/app_state")
    Call<String> postAppState(@Path("path") String path, @Body JSONObject body);

    @POST("{path}/anchor")
    Call<String> postAnchorChange(@Path("path") String path, @Body JSONObject body);

    @POST("{path}/device_report")
    Call<String> postDeviceReport(@Path("path") String path, @Body JSONObject body);

    @POST("{path}/sync_data")
    Call<String> postSyncData(@Path("path") String path, @Body JSONObject body);
}

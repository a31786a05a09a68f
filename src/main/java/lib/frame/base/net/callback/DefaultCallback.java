package lib.frame.base.net.callback;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A callback for requests whose answer is not used: it only logs a failure. */
public class DefaultCallback<T> implements Callback<T> {

    /**
     * Every HTTP status, error statuses too, arrives here and is ignored.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w("DefaultCallback", call.request().url() + " failed: " + t);
    }
}

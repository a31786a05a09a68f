/*
 * Supplies extra string parameters for a given Level, or null; AppLogApi.setHeaderProvider takes
 * an instance.
 */
package applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface LevelParamsProvider {
    @Nullable
    HashMap<String, String> getParams(@NonNull Level level);
}

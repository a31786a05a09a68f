/*
 * Mutable string slot: set takes a non-null value, yet get may still return null.
 */
package applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StringHolder {
    @Nullable
    String get();

    void set(@NonNull String value);
}

/*
 * Holds two nullable strings, read through getFirst and getSecond.
 */
package applog.api;

import androidx.annotation.Nullable;

public interface IdPair {
    @Nullable
    String getFirst();

    @Nullable
    String getSecond();
}

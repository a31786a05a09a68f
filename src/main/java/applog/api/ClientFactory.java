/*
 * Builds an AppLogApi client from an implementation name by delegating to AppLogImplFactory.
 */
package applog.api;

import androidx.annotation.Nullable;

import applog.sdk.impl.AppLogImplFactory;
import applog.sdk.impl.Strings;

public final class ClientFactory {
    @Nullable
    public static AppLogApi create(String impl) {
        // An empty name short-circuits to null before the factory is consulted.
        if (Strings.Companion.isEmpty(impl)) {
            return null;
        }
        return AppLogImplFactory.create(impl);
    }
}

// Stand-in for the short-drama SDK (no registry serves it): its start options, as SdkInit builds them.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    boolean debug, newUser;

    public static class Builder {
        private final DJXSdkConfig config = new DJXSdkConfig();

        public Builder debug(boolean debug) { config.debug = debug; return this; }

        public Builder newUser(boolean newUser) { config.newUser = newUser; return this; }

        public DJXSdkConfig build() { return config; }
    }
}

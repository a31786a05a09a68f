// Stand-in for PrivacySentry (no registry serves it): its File replacement, here a plain File.
package com.yl.lib.privacy_replace;

import java.io.File;

public class PrivacyFile extends File {
    public PrivacyFile(String path) {
        super(path);
    }
}

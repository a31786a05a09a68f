// Stand-in for the short-drama SDK (no registry serves it): a widget the app puts on screen.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void refresh();

    void destroy();
}

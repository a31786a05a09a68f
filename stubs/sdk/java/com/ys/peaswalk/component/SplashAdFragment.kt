// Stand-in for the splash ad page (route /app/splashAd): ads are not rebuilt, so it shows no ad. On a cold
// start it goes on to the first page (APP_MAIN); after a hot start it returns to the page the user left.
package com.ys.peaswalk.component

import com.zm.common.BaseFragment
import configs.APP_MAIN

class SplashAdFragment : BaseFragment() {
    override fun onFragmentFirstVisible() {
        if (arguments?.getBoolean("isHotstartBack") == true) router.back() else router.replace(APP_MAIN)
    }
}

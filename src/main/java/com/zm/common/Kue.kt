package com.zm.common

import android.content.Context

/** The app's framework handle: the application context that the preferences and the HTTP helpers use. */
class Kue(val context: Context) {
    companion object {
        /**
         * Set in BaseApplication.onCreate; reading it earlier throws.
         */
        lateinit var kue: Kue
    }
}

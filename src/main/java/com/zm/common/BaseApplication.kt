/*
 * On start, stores the application in app and builds Kue.kue from it; reading either before this
 * runs fails as an unset lateinit.
 */
package com.zm.common

import android.app.Application

open class BaseApplication : Application() {
    companion object {
        lateinit var app: Application
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        Kue.kue = Kue(this)
    }
}

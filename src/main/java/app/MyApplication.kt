package app

import android.app.Application
import app.device.AppConfig
import app.device.DeviceRepository
import app.lifecycle.ActivityTracker
import app.sdk.SdkInit
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.sdk.bkhl.utils.ForegroundLifecycle
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$mine`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_mine`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$qmdr_mine`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_video`
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.zm.common.BaseApplication
import com.zm.common.utils.Utils
import configs.serverUrl
import java.io.File

/**
 * Sets the static instance early in onCreate so the companion's members work; code run inside
 * super.onCreate still sees instance unset.
 */
class MyApplication : BaseApplication() {
    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
        var application: Application? = null

        /** Videos are read through a cache of 100 MB in the app's cache folder. */
        val cacheDataSourceFactory: DataSource.Factory? by lazy {
            // Built on first use, so instance must already be set. 100L * 1024 * 1024 =
            // 104,857,600 bytes, after which least recently used entries are evicted.
            CacheDataSource.Factory()
                .setCache(
                    SimpleCache(
                        File(instance.cacheDir, "video"),
                        LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
                        ExoDatabaseProvider(instance)
                    )
                )
                .setUpstreamDataSourceFactory(DefaultDataSourceFactory(instance))
        }

        /** Whether the app is in the front or the background. */
        val foreground = ForegroundLifecycle()

        /**
         * True only when the process name equals the package name exactly.
         */
        fun isMainProcess(): Boolean = Utils.getProcessName(instance) == instance.packageName

        /** Starts the SDKs that the main screen needs once it shows. */
        fun initLauncherSDK() {
            SdkInit.initSdk(instance)
        }

        /** The keep-alive SDKs are not part of this app, so they are never started. */
        fun initImtAndBhPro(): Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        application = this
        registerActivityLifecycleCallbacks(ActivityTracker())
        // ProcessLifecycleOwner reports the app as a whole, so the observer sees start and stop
        // for all activities together.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foreground)
        // The device's UDI and channel from the device server (under the server setting); the sync
        // with it starts once the server has answered the UDI.
        val device = AppConfig.create(serverUrl())
        // AppConfig implements both Config and TtIdProvider, so one object fills both arguments.
        DeviceRepository.init(this, device, device)
        DeviceRepository.requestUdi { DeviceRepository.setConfig(device) }
        // No route tables can be found by scanning here: ARouter's own group (its interceptor and
        // autowired services) goes in before init, the app's groups after it.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        ARouter.init(this)
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$app`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$mine`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$module_mine`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$qmdr_mine`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$module_video`())
        // module_king is named in full because it has no import; it is added like the groups
        // above.
        ARouter.getInstance().addRouteGroup(com.alibaba.android.arouter.routes.`ARouter$$Group$$module_king`())
    }
}

/*
 * Checks, with Robolectric, how the app gets and keeps its device identity. Each test starts its
 * own Backend stub and points server.url at it before getting the lazily created Application, then
 * starts a fresh database. The tests drive a Phone and assert on the backend's log lines and on
 * stored preferences. Teardown waits for AppFlags.isDone, then resets the app and stops the
 * backend.
 */
package app.device

import android.app.Application
import app.device.store.AppFlags
import app.device.store.DeviceModel
import com.ys.peaswalk.SplashActivity
import com.ys.peaswalk.StartTest
import configs.Constants
import host.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import stubs.server.Backend
import java.util.Locale

/** The device identity as the Application starts it, each test on a new phone with a new device server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceRepositoryTest {
    /**
     * JUnit creates a new instance for each test, so each test has its own server.
     */
    private val backend = Backend.start()
    private lateinit var app: Application

    @Before
    fun startApp() {
        // serverUrl() reads this property before the resource, so requests go to this backend.
        System.setProperty("server.url", backend.url())
        app = RuntimeEnvironment.getApplication()
        StartTest().freshDatabase()
    }

    /** The UDI request is left answered, so that it does not go on into the next test. */
    @After
    fun stop() {
        Phone().until { AppFlags.isDone(app) }
        StartTest().resetApp()
        backend.stop()
    }

    @Test
    fun firstStartGetsAUdiAndAChannelAndTheTouristSignInSendsThatUdi() {
        StartTest.route("/module_video/index")
        // Launches the app, taps 同意 on the agreement dialog, and waits for a tourist sign-in and a
        // channel.
        Phone().launch().tap("同意").until { backend.log().any { it.startsWith("tourist user") } && Constants.QID.isNotEmpty() }
        assertTrue(backend.log().contains("device: udi ${Constants.UDI} issued, channel ${Constants.QID}"))
        assertTrue(backend.log().any { it.startsWith("tourist user") && it.endsWith("for udi ${Constants.UDI}") })
    }

    @Test
    fun theDeviceInfoAnchorAndAppStateReachTheServerAfterTheUdiAndItsStateIsKept() {
        Phone().until {
            backend.log().any { it.startsWith("device: anchor") } && app.getSharedPreferences("device", 0).getInt("app_state", 0) == 1
        }
        val log = backend.log().filter { it.startsWith("device: ") }
        val udi = log.indexOfFirst { it.startsWith("device: udi request") }
        // If either line is missing, indexOfFirst gives -1 and the assertion fails: a missing udi
        // request leaves 0 out, and missing info leaves an empty range.
        assertTrue(udi in 0 until log.indexOfFirst { it.startsWith("device: info of ${Constants.UDI}") })
        assertTrue(udi < log.indexOfFirst { it.startsWith("device: anchor") })
        assertTrue(udi < log.indexOf("device: app state of ${Constants.UDI}"))
    }

    @Test
    fun theDeviceInfoIsReportedOnceWithTheCreateTimeOfTheUdi() {
        // Two splash starts; only one report may follow.
        repeat(2) { Robolectric.buildActivity(SplashActivity::class.java).setup() }
        val reported = ShadowLog.getLogsForTag("EventLogger").map { it.msg }.filter { it.startsWith("nu/") }
        // Exactly one "nu/" log line, carrying the UDI's create time and 0.
        assertEquals(listOf("nu/nud [${DeviceModel.getCreateTime(app)}, 0]"), reported)
    }

    @Test
    fun aUdiAnswerWithANullFirstStartFlagIsStoredAndCalledBack() {
        val phone = Phone().until { AppFlags.isDone(app) }
        val udi = backend.handler("device/common/udi")
        // Wraps the real handler and overrides its data with udi "u2" and a null c.
        backend.handle("device/common/udi") { q ->
            @Suppress("UNCHECKED_CAST")
            (udi.handle(q) as MutableMap<String, Any?>).also { (it["data"] as MutableMap<String, Any?>).putAll(mapOf("udi" to "u2", "c" to null)) }
        }
        // As at a first start, the UDI request is not answered yet.
        app.getSharedPreferences("device", 0).edit().putBoolean("udi_done", false).commit()
        var called = false
        // A second repository setup against the same backend drives requestUdi directly.
        val device = AppConfig.create(backend.url())
        DeviceRepository.init(app, device, device)
        DeviceRepository.requestUdi { called = true }
        phone.until { called }
        assertEquals("u2", Constants.UDI)
    }

    @Test
    fun brandsAreMatchedAlikeInATurkishLocale() {
        val locale = Locale.getDefault()
        // In a Turkish locale, case mapping of i gives a dotted İ, so a locale-dependent
        // upper-case would not give "XIAOMI".
        Locale.setDefault(Locale("tr", "TR"))
        try {
            assertEquals("XIAOMI", RomInfo.normalizeBrand("xiao mi"))
        } finally {
            // Restores the default so that later tests run in the original locale.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aRestartKeepsTheUdiAndTheAnsweredUdiRequestIsNotSentAgain() {
        val phone = Phone().until { AppFlags.isDone(app) }
        val udi = Constants.UDI
        val device = AppConfig.create(backend.url())
        DeviceRepository.init(app, device, device)
        // The stored, answered UDI must be reused without a new request.
        DeviceRepository.requestUdi { }
        phone.wait(1.0)
        assertEquals(udi, Constants.UDI)
        // Only the first start sent a udi request that got this UDI.
        assertEquals(1, backend.log().count { it.startsWith("device: udi request") && it.endsWith("-> $udi") })
    }
}

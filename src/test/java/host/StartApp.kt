package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The start command (not a test): starts the backend replacement on a free loopback port, points the app
 * at it (server.url), starts the app as a phone would and runs the steps of -Dsteps (separated by ";"),
 * printing the screen (and the app's log lines of the tags in -Dlog) and writing target/screens/NN.png after
 * each. With -Ddata=DIR the app's data (preferences, databases) is read from DIR before the app starts and
 * written back at the end, so that a second run starts the app again on the same phone. See README, "Start the app".
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : WithBackend() {
    @Test
    fun run() {
        // Steps are split on ";" and trimmed, and blank ones are dropped, so "a;;b" runs two
        // steps. With no -Dsteps only the start is shown.
        val steps = System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }
        // Tags are split on "," and not trimmed, so "A, B" keeps " B", which matches no tag.
        val tags = System.getProperty("log", "").split(",").filter { it.isNotEmpty() }
        // The number of log lines already read, so each step prints only the lines added since the
        // previous step.
        var logged = 0
        val kept = System.getProperty("data")?.let { File(it) }
        val data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.ys.peaswalk-dataDir").toFile()
        // The kept data is copied in before the app launches, so the app finds it at start. A DIR
        // that does not exist yet is only written at the end.
        if (kept != null && kept.exists()) kept.copyRecursively(data, overwrite = true)
        val phone = Phone().launch().wait(1.0)
        (listOf("start") + steps).forEachIndexed { i, step ->
            // <code> stands for the latest sign-in code the backend sent (its log line "code NNNNNN sent to PHONE").
            if (i > 0) phone.step(step.replace("<code>", backend.log().lastOrNull { it.startsWith("code ") }?.split(" ")?.get(1) ?: ""))
            // Index 0 is the launch itself and is not passed to phone.step. Its file is 00.png,
            // and step 3 writes 03.png.
            val png = File("target/screens/%02d.png".format(i))
            phone.png(png)
            // Advances `logged` to all lines, including those filtered out, so no line is printed
            // twice.
            val logs = ShadowLog.getLogs().let { all -> all.drop(logged).also { logged = all.size } }
                .filter { it.tag in tags }.map { "log ${it.tag}: ${it.msg}" }
            println((listOf("== $i: $step") + phone.screen() + logs + "(screen: $png)").joinToString("\n"))
        }
        if (kept != null) {
            // Flushes pending SharedPreferences apply() writes, so preferences saved just before
            // the end are on disk when the data is copied back.
            ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.QueuedWork"), "waitToFinish")
            data.copyRecursively(kept, overwrite = true)
        }
    }
}

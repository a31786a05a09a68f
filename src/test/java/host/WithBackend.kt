package host

import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.server.Backend

/** A test class with the backend replacement: started before its tests, `server.url` pointed at it, stopped after them. */
abstract class WithBackend {
    companion object {
        lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend.start()
            // Set before any test of the class runs, so the app started in a test finds the
            // backend.
            System.setProperty("server.url", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}

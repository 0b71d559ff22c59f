package com.dalterel.hkt_health

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalterel.hkt_health.app.home.myStep.steps.StepsDB
import com.dalterel.hkt_health.repository.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.net.BindException
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/** Base of the app's tests: a fresh server stand-in on the app's base URL, an unrooted host build. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    val app: MyApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // LaunchTest sets test-keys to raise the rooted dialog, so every other test must start
        // from release-keys.
        ShadowBuild.setTags("release-keys")
        // The port must match the app's base URL; each test's own data copy keeps one test's edits
        // from reaching the next.
        server = StubServer(8089, StubServer.freshCopy(Paths.get("stubs/server/data")))
        // Another test run on this machine may hold the port for its test: wait for it.
        val end = System.currentTimeMillis() + 300_000
        while (true) try { server.start(); break } catch (e: BindException) {
            // After five minutes the bind failure is rethrown.
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(200)
        }
        // StepsDB is one database for the whole run: every test starts with no step rows.
        runBlocking(Dispatchers.IO) { StepsDB.getInstance(app).getStepsDao().deleteAll() }
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper, a little clock time at a time, until [done] holds. */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
        // done() is tested before the deadline, so a condition that already holds returns at once.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Runs only the tasks already due and advances no clock time, unlike waitUntil.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs a member in through the login page's code, as the web login does. */
    fun signIn(member: String = "M0001") = runBlocking {
        // With the first open already spent, LaunchActivity skips onboarding.
        app.isFirstTimeOpen = false
        // "sensor" is the step source that LoginTest checks the server records.
        LoginRepository().actionLogin(server.issueLoginCode(member), "sensor")
    }

    inline fun <reified A : Activity> start(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** The next activity started anywhere in the app, waiting for it. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each start is seen once.
        waitUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next!!
    }
}

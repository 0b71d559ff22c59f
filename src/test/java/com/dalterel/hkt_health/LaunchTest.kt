/*
 * Checks where LaunchActivity sends each kind of user, how a newer server version or a server
 * error stops it, and how expired sessions and tokens are handled. It also checks MainActivity's
 * routing and that MyApplication's stored values outlive a new instance. serveVersion restarts the
 * server on edited data, nextDialog waits for a dialog not yet handled, and startedWithin runs the
 * looper past the routing delay.
 */
package com.dalterel.hkt_health

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import com.dalterel.core.webservice.retrofit.exception.ErrorException
import com.dalterel.hkt_health.app.MainActivity
import com.dalterel.hkt_health.app.home.HomeActivity
import com.dalterel.hkt_health.app.login.LoginActivity
import com.dalterel.hkt_health.app.onboarding.OnBoardActivity
import com.dalterel.hkt_health.repository.ConfigRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.server.StubServer
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

class LaunchTest : AppTest() {

    /** Restarts the server on a fresh copy of its data whose config names [androidVersion] (or none). */
    private fun serveVersion(androidVersion: String?) {
        // The server from @Before holds port 8089 and must release it before a new one binds it
        // below.
        server.stop()
        val dir = StubServer.freshCopy(Paths.get("stubs/server/data"))
        val config = dir.resolve("config.json")
        // Swaps the exact text "android_version": "1.2.1" for the given version in quotes or for a
        // JSON null: "1.2.10" gives "android_version": "1.2.10". If the file lacks that exact
        // text, it is written back unchanged.
        Files.writeString(config, Files.readString(config).replace("\"android_version\": \"1.2.1\"", "\"android_version\": " + (androidVersion?.let { "\"$it\"" } ?: "null")))
        server = StubServer(8089, dir).apply { start() }
    }

    /** Waits for an alert dialog newer than [old] to show. */
    private fun nextDialog(old: AlertDialog? = null): AlertDialog {
        // Identity with old, not equality, rules out the dialog already handled even while it
        // still shows.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== old && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.message() = shadowOf(this).message.toString()

    private fun AlertDialog.ok() = getButton(BUTTON_POSITIVE).performClick().also { idle() }

    /** Runs the looper for 1.5 s (past the 900 ms routing delay); what was started meanwhile. */
    private fun startedWithin(): Intent? {
        // 15 steps of 100 ms looper time make 1.5 s, and the real sleeps give server calls on
        // other threads time to answer.
        repeat(15) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        return shadowOf(app).nextStartedActivity
    }

    // ---- LaunchActivity routing ----

    @Test
    fun firstOpenGoesToOnboarding() {
        start<LaunchActivity>()
        assertEquals(OnBoardActivity::class.java.name, nextStarted().component?.className)
        assertFalse(app.isFirstTimeOpen)
        assertTrue(app.firstTimeDate > 0)
    }

    @Test
    fun signedInGoesHomeWithLinkParametersAndUpdatesLastSyncPoint() {
        signIn()
        // The stored 1000 must read 1250 after launch, the same total My Point shows for M0001 as
        // "1,250".
        app.lastSyncPoint = 1000
        start<LaunchActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/open?page=points")))
        val home = nextStarted()
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals("points", home.getStringExtra("page"))
        assertEquals(1250, app.lastSyncPoint)
        assertEquals("1.2.1", app.config?.androidVersion)
    }

    @Test
    fun rootedDeviceShowsOnlyTheRootedDialog() {
        // AppTest sets release-keys; test-keys here make the build look rooted.
        ShadowBuild.setTags("test-keys")
        val launch = start<LaunchActivity>()
        val dialog = nextDialog()
        assertEquals(app.getString(R.string.dialog_title_rooted), dialog.message())
        assertNull(startedWithin())
        assertNull(app.config)
        dialog.ok()
        assertTrue(launch.isFinishing)
    }

    // ---- force update ----

    @Test
    fun newerServerVersionForcesUpdateThatStays() {
        // A version above the data's 1.2.1 makes launch show the config's update message instead
        // of routing.
        serveVersion("1.2.10")
        start<LaunchActivity>()
        val dialog = nextDialog()
        assertEquals(app.config?.androidVersionMsg, dialog.message())
        dialog.ok()
        assertEquals(app.config?.androidVersionUrl, nextStarted().dataString)
        // A new dialog shows after OK, so the update prompt cannot be cleared.
        assertTrue(nextDialog(dialog).isShowing)
        assertNull(startedWithin())
    }

    @Test
    fun updateCheckComparesPartsAsNumbers() {
        for ((version, update) in listOf("1.10" to true, "1.2.1.1" to true, "1.2.0" to false, "1.2" to false)) {
            serveVersion(version)
            // Every pass runs in the same test, so a dialog from an earlier pass must not count.
            val old = ShadowAlertDialog.getLatestAlertDialog()
            start<LaunchActivity>()
            if (update) assertTrue(version, runCatching { nextDialog(old) }.isSuccess)
            else assertTrue(version, runCatching { nextStarted() }.isSuccess && old === ShadowAlertDialog.getLatestAlertDialog())
        }
    }

    // ---- errors and session expiry ----

    @Test
    fun serverErrorShowsItsMessage() {
        // The config call answers with an error whose message is Server busy.
        server.failNext("config/config", 5, "Server busy")
        val launch = start<LaunchActivity>()
        val dialog = nextDialog()
        assertEquals("Server busy", dialog.message())
        dialog.ok()
        assertTrue(launch.isFinishing)
    }

    @Test
    fun configWithoutVersionShowsErrorAndCloses() {
        serveVersion(null)
        val launch = start<LaunchActivity>()
        nextDialog().ok()
        assertTrue(launch.isFinishing)
    }

    @Test
    fun leavingBeforeRoutingStartsNothing() {
        // The config may land before or after the screen is gone; either way nothing follows.
        Robolectric.buildActivity(LaunchActivity::class.java).setup().pause().stop().destroy()
        // 1.5 s covers the 900 ms routing delay, so a route started after destroy would be seen.
        assertNull(startedWithin())
    }

    @Test
    fun expiredSessionClearsUserAndRelaunchesToLogin() {
        signIn()
        server.expireAccessTokens()
        start<LaunchActivity>()
        nextDialog().ok()
        assertNull(app.user)
        // Sign-out leaves an empty token, not null.
        assertEquals("", app.accessToken)
        assertEquals(LaunchActivity::class.java.name, nextStarted().component?.className)
        // A relaunch with no user goes to login, not onboarding, because signIn already cleared
        // the first-open flag.
        start<LaunchActivity>()
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun expiredSessionOnOtherScreensRelaunches() {
        signIn()
        server.expireAccessTokens()
        val home = start<HomeActivity>()
        nextDialog().ok()
        assertNull(app.user)
        assertEquals(LaunchActivity::class.java.name, nextStarted().component?.className)
        assertTrue(home.isFinishing)
    }

    // ---- token refresh ----

    @Test
    fun passedExpiryRefreshesTokenAndRetries(): Unit = runBlocking {
        signIn()
        val old = app.accessToken
        server.expireAccessTokens()
        // Expiry is epoch seconds as text, set 5 s in the past: if now were 1000 s, it would hold
        // "995".
        app.accessTokenExpiryAt = (System.currentTimeMillis() / 1000 - 5).toString()
        assertNotNull(ConfigRepository().getHome())
        assertNotEquals(old, app.accessToken)
        assertTrue(app.accessTokenExpiryAt.toLong() > System.currentTimeMillis() / 1000)

        // A refresh token the server does not know and an expiry long past force a refresh that
        // fails.
        app.refreshToken = "wrong"
        app.accessTokenExpiryAt = "1"
        val e = assertThrows(ErrorException::class.java) { runBlocking { ConfigRepository().getHome() } }
        assertEquals(StubServer.SESSION_EXPIRED, e.error?.responseCode)
    }

    // ---- MainActivity ----

    @Test
    fun mainActivityFromGotoMainPageSeedsAlarmAndRoutes() {
        signIn()
        server.failNext("config/config", 5, "busy") // keeps LaunchActivity from routing itself
        // gotoMainPage is called by hand; the page extra given to launch must be forwarded to
        // MainActivity.
        start<LaunchActivity>(Intent().putExtra("page", "home")).gotoMainPage()
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("home", main.getStringExtra("page"))
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        // Setting up MainActivity fills isTodayAlarmSet and routes a signed-in user home.
        assertNotNull(app.isTodayAlarmSet)
        assertEquals(HomeActivity::class.java.name, nextStarted().component?.className)
        app.user = null
        start<MainActivity>()
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
    }

    // ---- MyApplication ----

    @Test
    fun storedValuesSurviveARestart() {
        signIn()
        app.appLanguage = "tc"
        app.alarmTimeStamp = 1_767_261_600_000L
        app.pushEnabled = true
        app.isTodayAlarmSet = MyApplication.IsAlarmSet(1_767_261_600_000L, 2, 1)
        // A second application object sharing only the base context; attachBaseContext is
        // protected, hence the reflection.
        val again = MyApplication()
        ReflectionHelpers.callInstanceMethod<Any>(again, "attachBaseContext", ClassParameter.from(Context::class.java, app.baseContext))
        // Each property read through the new object must equal the old one, so every value has to
        // come from what the context stores, not from memory.
        for (p in listOf(MyApplication::accessToken, MyApplication::refreshToken, MyApplication::accessTokenExpiryAt,
            MyApplication::user, MyApplication::appLanguage, MyApplication::isFirstTimeOpen, MyApplication::alarmTimeStamp,
            MyApplication::pushEnabled, MyApplication::isTodayAlarmSet)) assertEquals(p.name, p.get(app), p.get(again))
    }
}

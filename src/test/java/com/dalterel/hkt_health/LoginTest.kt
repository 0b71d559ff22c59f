/*
 * Exercises the first screens a new user meets: onboarding pages, the login screen's links and
 * buttons, the web login callback and the choice of step source. page finds an onboarding fragment
 * by its index argument, and tapLink taps a link where it sits on screen. webLogin plays a page
 * load and the login callback through the web view's client. signInGoogle stores a Google account
 * with Fit scopes the way sign-in would. Each test checks the next activity started or the dialog
 * shown.
 */
package com.dalterel.hkt_health

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dalterel.hkt_health.app.home.HomeActivity
import com.dalterel.hkt_health.app.login.LoginActivity
import com.dalterel.hkt_health.app.login.healthKit.HealthKitActivity
import com.dalterel.hkt_health.app.login.loginWeb.LoginWebActivity
import com.dalterel.hkt_health.app.onboarding.OnBoardActivity
import com.dalterel.hkt_health.app.onboarding.OnBoardPageFragment
import com.dalterel.hkt_health.repository.ConfigRepository
import com.dalterel.hkt_health.webview.WebViewActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

class LoginTest : AppTest() {

    // ---- onboarding -------------------------------------------------------------------------

    private fun page(a: OnBoardActivity, i: Int) = a.supportFragmentManager.fragments
        .filterIsInstance<OnBoardPageFragment>().first { it.requireArguments().getInt("index") == i + 1 }

    @Test
    fun onboardingNextMovesPagerAndGetStartedGoesHome() {
        val a = start<OnBoardActivity>()
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        // page(a, i) looks up index i + 1, so currentItem 0 is the fragment with index 1; two
        // clicks leave the pager on item 2, the third page.
        repeat(2) { page(a, pager.currentItem).binding.startBtn.performClick(); idle() }
        assertEquals(2, pager.currentItem)
        val last = page(a, 2).binding
        assertEquals(a.getString(R.string.onboard_title_3), last.cardTitle.text)
        assertEquals(a.getString(R.string.get_started), last.startBtn.text)
        last.startBtn.performClick()
        // Get started opens home with no one signed in, and onboarding finishes.
        assertEquals(HomeActivity::class.java.name, nextStarted().component?.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun onboardingSkipWithTokenButNoUserGoesToLogin() {
        // A token with no stored user is not enough: skip still leads to login.
        app.accessToken = "stale"
        val a = start<OnBoardActivity>()
        page(a, 0).binding.skipBtn.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
    }

    // ---- login screen and web view ----------------------------------------------------------

    /** A finger tap on the middle of the link to [url] in [tv]. */
    private fun tapLink(tv: TextView, url: String) {
        val text = tv.text as Spanned
        val span = text.getSpans(0, text.length, URLSpan::class.java).first { it.url == url }
        // Middle of the span: a link over characters 10 to 30 is tapped at offset 20.
        val off = (text.getSpanStart(span) + text.getSpanEnd(span)) / 2
        val line = tv.layout.getLineForOffset(off)
        // Layout coordinates exclude padding, so the padding is added to reach view coordinates.
        val x = tv.layout.getPrimaryHorizontal(off) + tv.totalPaddingLeft
        val y = (tv.layout.getLineTop(line) + tv.layout.getLineBottom(line)) / 2f + tv.totalPaddingTop
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            tv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, so a tap lands on the link
    fun termsLinkOpensWebViewAndLoginButtonsOpenWebLogin() {
        // The terms URL comes from the config, which nothing else in this test fetches.
        app.config = runBlocking { ConfigRepository().getConfig() }
        val a = start<LoginActivity>()
        val url = app.config!!.termsOfUse
        tapLink(a.findViewById(R.id.tc_text), url)
        val web = nextStarted()
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals(url, web.getStringExtra("url"))
        val w = start<WebViewActivity>(web)
        assertEquals(url, shadowOf(w.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // The toolbar title shows the login screen passed terms_of_use as the title extra.
        assertEquals(w.getString(R.string.terms_of_use), w.supportActionBar?.title)
        // Login and register both lead to the web login.
        for (id in listOf(R.id.btn_login, R.id.btn_register)) {
            a.findViewById<View>(id).performClick()
            assertEquals(LoginWebActivity::class.java.name, nextStarted().component?.className)
        }
    }

    // ---- web login ----------------------------------------------------------------------------

    /**
     * Opens the web login, waits for its page and follows a link there, which the page's client
     * loads once; then the callback with [code] starts while the web view still shows that page.
     */
    private fun webLogin(code: String) {
        val web = start<LoginWebActivity>().findViewById<WebView>(R.id.webview)
        // Waits until the web view has asked for the server's login page.
        waitUntil { shadowOf(web).lastLoadedUrl?.startsWith(server.baseUrl() + "login") == true }
        val client = shadowOf(web).webViewClient
        val link = server.baseUrl() + "login?lang=tc"
        // True means the client took the link itself; the next check shows it then loaded the link
        // into this web view.
        assertTrue(client.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        assertEquals(link, web.url)
        // The callback is caught as its load starts, while web.url still reads the link above.
        client.onPageStarted(web, "${server.baseUrl()}auth/callback?code=$code", null)
    }

    private fun dialogMessage() =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun webLoginCallbackStoresUserAndOpensHealthKitAsNewTask() {
        webLogin(server.issueLoginCode("M0001"))
        val next = nextStarted()
        assertEquals(HealthKitActivity::class.java.name, next.component?.className)
        // The health-kit screen must start as a new task.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The user comes from the login code's member.
        assertEquals("M0001", app.user?.clubMemberId)
        // The server keeps "sensor" as M0001's step source, the same value signIn passes to
        // actionLogin.
        assertEquals("sensor", server.stepSensor("M0001"))
    }

    @Test
    fun webLoginUnknownCodeShowsServerMessage() {
        webLogin("unknown")
        // The dialog shows the server's own text for the unknown code.
        waitUntil { dialogMessage() == "This login code is invalid or has been used." }
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(app.user)
    }

    // ---- step source ----------------------------------------------------------------------------

    /** What Google sign-in stores once the user grants the Fit scopes to account [id]. */
    private fun signInGoogle(id: String) {
        // The account's scopes are those implied by reading step deltas and their aggregate.
        val fit = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()
        // zaa (play-services-base 18.0.1): (id, idToken, email, ..., obfuscatedId, scopes).
        val account = GoogleSignInAccount.zaa(id, null, "$id@example.com", null, null, null, null, 0L, id, fit.impliedScopes!!.toSet())
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account) // zbn (-auth 20.7.0): what getLastSignedInAccount reads
    }

    private fun startHealthKit(sensor: String): HealthKitActivity {
        signIn()
        app.stepSensorType = sensor
        // Signs in as M0001 with the given step source, then presses the start button.
        return start<HealthKitActivity>().also { it.findViewById<View>(R.id.start_btn).performClick() }
    }

    @Test
    fun sensorStepSourceStartGoesHome() {
        startHealthKit("sensor")
        // The sensor source needs no Google account.
        assertEquals(HomeActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun googleFitSignInThenCheckedIdGoesHome() {
        val a = startHealthKit("google")
        // With no account stored yet, start first launches Google sign-in; nextStarted takes that
        // intent.
        val signInIntent = nextStarted()
        // The account is stored before the result arrives, so the result handler finds it.
        signInGoogle("g-1")
        shadowOf(a).receiveResult(signInIntent, Activity.RESULT_OK, Intent())
        assertEquals(HomeActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun googleIdBoundToAnotherMemberShowsMessageAndStays() {
        server.bindGoogleId("g-1", "M0002")
        // Here the account exists before the screen opens, and the server check runs with no
        // sign-in screen started.
        signInGoogle("g-1")
        val a = startHealthKit("google")
        waitUntil { dialogMessage() == a.getString(R.string.google_id_existed) }
        // Nothing started: neither sign-in nor home.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/*
 * Opens the My Point screen for member M0001, signed in and with the config fetched. It checks the
 * header, the paged points history and what a row tap or a server error does. open() must run
 * first because it sets screen, which fragment() reads, and each test waits on the row count
 * before asserting.
 */
package com.dalterel.hkt_health

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalterel.hkt_health.app.home.my_point_profile.MyPointActivity
import com.dalterel.hkt_health.app.home.my_point_profile.MyPointFragment
import com.dalterel.hkt_health.repository.ConfigRepository
import com.dalterel.hkt_health.webview.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class MyPointTest : AppTest() {

    private lateinit var screen: ActivityController<MyPointActivity>

    /**
     * Looked up on each call, since recreate puts a new fragment in the container.
     */
    private fun fragment() = screen.get().supportFragmentManager.findFragmentById(R.id.container) as MyPointFragment

    /** Signs M0001 in and fetches the config as LaunchActivity does, then opens My Point. */
    private fun open(): MyPointFragment {
        signIn()
        app.config = runBlocking { ConfigRepository().getConfig() }
        screen = Robolectric.buildActivity(MyPointActivity::class.java).setup()
        return fragment()
    }

    private fun MyPointFragment.rows() = binding.recyclerView.adapter!!.itemCount

    private fun MyPointFragment.firstPageShown() {
        waitUntil { rows() > 0 }
        Thread.sleep(300) // a page loaded without the list's end in view would land by now
        idle()
        // Exactly 10: the first page, with no second page fetched while the list's end is out of
        // view.
        assertEquals(10, rows())
    }

    @Test
    fun profileShowsTierPointsAndFirstHistoryPage() {
        val fragment = open()
        fragment.firstPageShown()
        val section = fragment.binding.totalPointSection
        val header = section.parent as ViewGroup
        // The header's first child shows the gold tier background.
        assertEquals(R.drawable.bg_tier_gold, shadowOf((header.getChildAt(0) as ImageView).drawable).createdFromResId)
        assertEquals("Chan Tai Man", (header.getChildAt(1) as TextView).text)
        // M0001's 1250 points, shown with a thousands separator.
        assertEquals("1,250", (section.getChildAt(1) as TextView).text)
        val row = fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(server.history("M0001")[0].get("title").asString, row.findViewById<TextView>(R.id.title).text)
    }

    @Test
    fun secondPageLoadsAtEndOfListAndStaysWhenRecreated() {
        val fragment = open()
        fragment.firstPageShown()
        // Bringing row 9, the last of ten, into view fetches page 2, and its two rows make 12.
        fragment.binding.recyclerView.scrollToPosition(9)
        waitUntil { fragment.rows() == 12 }
        screen.recreate()
        waitUntil { fragment().rows() == 12 }
        Thread.sleep(300) // a first page loaded again would land by now
        idle()
        // Still 12 after recreate: the loaded rows survive, and page 1 is not added again.
        assertEquals(12, fragment().rows())
    }

    @Test
    fun rowTapOpensHistoryPage() {
        val fragment = open()
        fragment.firstPageShown()
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = nextStarted()
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        // A row tap opens the config's clubHistory URL in the web view screen.
        assertEquals(app.config!!.clubHistory, next.getStringExtra("url"))
    }

    @Test
    fun serverErrorShowsItsMessage() {
        // The history call fails with this message, and the screen shows it in an alert.
        server.failNext("user/history", 5, "History is unavailable")
        open()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("History is unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}

/*
 * Exercises the settings screens under Robolectric against the stub server: the unread badge, the
 * language switch and relaunch, the paged marketing-info list, the daily reminder alarm and its
 * receiver, the social links, the tile view, and the rating screen's success and error paths.
 * Before each test the user is signed in and the server's config is put in app.config. The
 * social-links test then clears that config to check that nothing opens without it.
 */
package com.dalterel.hkt_health

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dalterel.hkt_health.app.home.setting.SettingActivity
import com.dalterel.core.webservice.config.Constants
import com.dalterel.hkt_health.app.home.setting.marketing_info.MarketingInfoActivity
import com.dalterel.hkt_health.app.home.setting.marketing_info.MarketingInfoFragment
import com.dalterel.hkt_health.app.home.setting.notification.AlarmReceiver
import com.dalterel.hkt_health.app.home.setting.notification.NotificationActivity
import com.dalterel.hkt_health.app.home.setting.rating.RatingActivity
import com.dalterel.hkt_health.base.SettingTileView
import com.dalterel.hkt_health.repository.ConfigRepository
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

class SettingTest : AppTest() {

    @Before
    fun signInWithConfig() {
        signIn()
        app.config = runBlocking { ConfigRepository().getConfig() }
    }

    /**
     * Searches from the root view, so it also finds views outside the given view's subtree, such
     * as the title beside a message.
     */
    private fun text(view: View, id: Int) = view.rootView.findViewById<TextView>(id).text.toString()

    @Test
    fun settingsBadgeShowsUnreadCountCappedAt99() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val badge = controller.get().findViewById<TextView>(R.id.unread_dot)
        // The badge first shows the seeded unread count, 12.
        waitUntil { badge.text == "12" && badge.visibility == View.VISIBLE }
        // Adding 88 makes 100 unread, which the badge must show capped as 99+.
        repeat(88) { server.addNotification("News $it", "", "") }
        // Pause and resume so the screen asks the server again; the test relies on the badge being
        // refreshed on resume.
        controller.pause().resume()
        waitUntil { badge.text == "99+" }
    }

    @Test
    fun choosingChineseRelaunchesInChinese() {
        start<SettingActivity>().findViewById<View>(R.id.language_tile).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks item 1 of the language list, which the test expects to be Traditional Chinese
        // ("tc").
        shadowOf(dialog.listView).performItemClick(1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("tc", app.appLanguage)
        val relaunch = nextStarted()
        assertEquals(LaunchActivity::class.java.name, relaunch.component?.className)
        // The relaunch goes to LaunchActivity with the task cleared, so no screen from the old
        // language survives.
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // A new settings screen titled in Chinese shows that the locale took effect.
        assertEquals("設定", start<SettingActivity>().supportActionBar?.title)
    }

    @Test
    fun marketingInfoListsPagesAndMarksRead() {
        // With the 12 seeded notifications this makes 22, so the stub server serves pages of 10,
        // 10 and 2.
        repeat(10) { server.addNotification("News $it", "", "") }
        val controller = Robolectric.buildActivity(MarketingInfoActivity::class.java).setup()
        var list = controller.get().findViewById<RecyclerView>(R.id.recycler_view_marketing_info)
        waitUntil { list.adapter!!.itemCount == 10 }
        // More scrolling while page 2 loads asks for nothing more: page 3 follows it.
        list.scrollBy(0, 5000); list.scrollBy(0, -100); list.scrollBy(0, 100)
        // Exactly 20 here shows that the scrolls made while page 2 was loading added no further
        // page.
        waitUntil { list.adapter!!.itemCount == 20 }
        list.scrollBy(0, 5000)
        waitUntil { list.adapter!!.itemCount == 22 }
        // A recreated screen keeps its pages.
        controller.recreate()
        val activity = controller.get()
        list = activity.findViewById(R.id.recycler_view_marketing_info)
        waitUntil { list.adapter!!.itemCount == 22 }
        // Lets any late load from the recreated screen finish, so a page fetched again would show
        // up as a count above 22.
        Thread.sleep(300)
        idle()
        assertEquals(22, list.adapter!!.itemCount)
        // Back to the top so item 0 is laid out, because findViewHolderForAdapterPosition gives
        // null for a position without a bound view.
        list.scrollToPosition(0)
        idle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        first.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.open_btn)!!.performClick()
        // The sheet's open button starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted().action)
        // The read call has ended once the view model is done, so nothing of it outlives the test.
        val viewModel = activity.supportFragmentManager.fragments.filterIsInstance<MarketingInfoFragment>().single().viewModel
        // Opening the item marks it read, so the unread count falls from 22 to 21.
        waitUntil { server.unreadCount("M0001") == 21 && viewModel.status.value == Constants.Status.DONE }
    }

    @Test
    fun reminderTimeBooksAlarmAndReceiverPostsReminder() {
        val controller = Robolectric.buildActivity(NotificationActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<CompoundButton>(R.id.set_time_switch).performClick()
        // Switching on the reminder enables push on the app.
        assertTrue(app.pushEnabled)
        // The receiver posts only in the booked minute: pick the current one, well inside it.
        while (Calendar.getInstance().get(Calendar.SECOND) !in 2..50) Thread.sleep(500)
        val now = Calendar.getInstance()
        activity.findViewById<View>(R.id.set_time_tile).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Sets the picker to the current hour and minute, a minute that has already begun.
        picker.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The chosen minute has begun, so the reminder is booked for tomorrow at that minute.
        val expected = (now.clone() as Calendar).apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0); add(Calendar.DATE, 1) }
        // Compared in whole seconds. For example, a pick at 09:41:17 must give tomorrow at
        // 09:41:00.
        assertEquals(expected.timeInMillis / 1000, app.alarmTimeStamp / 1000)
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(app.alarmTimeStamp, alarm.triggerAtTime)

        // The alarm's PendingIntent targets AlarmReceiver, and calling onReceive with its saved
        // intent plays the alarm going off.
        val fired = shadowOf(alarm.operation!!).savedIntent
        assertEquals(AlarmReceiver::class.java.name, fired.component?.className)
        AlarmReceiver().onReceive(app, fired)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.reminder_title), shadowOf(posted).contentTitle)
        // After posting, the receiver leaves an alarm booked for the same trigger time as the one
        // it handled.
        assertEquals(alarm.triggerAtTime / 1000, shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.triggerAtTime / 1000)
        // Delivered a minute late: no reminder, but the next one is still booked.
        app.getSystemService(AlarmManager::class.java).cancel(alarm.operation)
        // Moving the stored stamp back a minute makes this delivery arrive a minute after the
        // booked time.
        app.alarmTimeStamp -= 60_000
        AlarmReceiver().onReceive(app, fired)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())

        // With notifications disabled at the system level, resuming the screen must show the
        // message_notification dialog.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        controller.pause().resume()
        idle()
        assertEquals(app.getString(R.string.message_notification), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun socialTilesOpenTheirPagesAndNothingWithoutConfig() {
        val activity = start<SettingActivity>()
        activity.findViewById<View>(R.id.share_fb).performClick()
        // The Facebook tile opens exactly the fbUrl from the config.
        assertEquals(app.config!!.fbUrl, nextStarted().dataString)
        app.config = null
        for (id in listOf(R.id.share_fb, R.id.share_ig, R.id.share_yt)) activity.findViewById<View>(id).performClick()
        // With the config cleared, none of the three tiles starts any activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun tileWithoutArrowShowsItsTitle() {
        // Only tile_title is given, so this checks that the title is read from the attribute set
        // when no arrow attribute is set.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tile_title, "Help").build()
        val tile = SettingTileView(start<SettingActivity>(), attrs)
        assertEquals("Help", tile.findViewById<TextView>(R.id.title).text)
    }

    /**
     * Opens the rating screen, sets the stars in code and presses submit; callers then wait for
     * the result.
     */
    private fun submitRating(rating: Float): RatingActivity = start<RatingActivity>().apply {
        findViewById<RatingBar>(R.id.rating_bar).rating = rating
        findViewById<View>(R.id.submit_btn).performClick()
    }

    @Test
    fun ratingSubmitShowsThankYouForItsBand() {
        val activity = submitRating(9f)
        val message = activity.findViewById<TextView>(R.id.thank_you_message)
        // A 9 selects the 9-and-above message but the 6-and-above title, so title and message are
        // chosen by different band limits.
        waitUntil { message.text == app.getString(R.string.thank_you_message_9_above) }
        assertEquals(app.getString(R.string.thank_you_title_6_above), text(message, R.id.thank_you_title))
        assertTrue(app.isRatingSubmitted)
        // Exactly one survey reaches the stub server, stored as the whole number 9.
        assertEquals(9, server.surveys().single().get("rating").asInt)
    }

    @Test
    fun serverErrorShowsItsMessage() {
        // Only the next user/survey call fails, returning code 1 and this message in the
        // success-false envelope.
        server.failNext("user/survey", 1, "Survey is closed")
        submitRating(3f)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Survey is closed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // A failed submit must not mark the rating as done.
        assertFalse(app.isRatingSubmitted)
    }
}

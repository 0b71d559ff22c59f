/*
 * Covers step counting and what is built on it. The step-counter listener writes hour rows into
 * StepsDB, and the boot receiver resets the last reading and restarts the counting service. On top
 * of that sit the home screen's sync, its two-week cards and popups, and the survey and reminder
 * sheets of My Steps. Most tests go through `home`, which seeds the current hour's row, signs in,
 * grants activity recognition and waits until the count and gauge show it. Views are found by id
 * name with `v`, and dialogs by a view they contain with `sheet`.
 */
package com.dalterel.hkt_health

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.dalterel.hkt_health.app.home.HomeActivity
import com.dalterel.hkt_health.app.home.myStep.MyStepsActivity
import com.dalterel.hkt_health.app.home.myStep.steps.Steps
import com.dalterel.hkt_health.app.home.myStep.steps.StepsDB
import com.dalterel.hkt_health.utility.RestarterReceiver
import com.dalterel.hkt_health.utility.StepCountService
import com.tenclouds.gaugeseekbar.GaugeSeekBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

/** Counting, sync, the two-week chart, home's popups and My Steps' sheets. */
class StepsTest : AppTest() {
    private val dao get() = StepsDB.getInstance(app).getStepsDao()
    /**
     * Start of the current hour in epoch seconds (14:37:05 gives 14:00:00), the key of the hour
     * row that the tests insert and expect.
     */
    private val hourStart get() = Calendar.getInstance().apply { set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis / 1000
    private fun rows() = runBlocking { dao.getAll(0, Long.MAX_VALUE) }
    private fun daysAgo(n: Int) = Calendar.getInstance().apply { add(Calendar.DATE, -n) }.time
    /**
     * Lowercase English short day name of n days ago, such as "mon", matching id prefixes like
     * mon_left_ly.
     */
    private fun weekday(n: Int) = SimpleDateFormat("EEE", Locale.ENGLISH).format(daysAgo(n)).lowercase()
    /**
     * Resolves an id from its name at run time, for ids built from strings.
     */
    private fun Activity.v(name: String) = findViewById<View>(resources.getIdentifier(name, "id", packageName))
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.gauge() = findViewById<GaugeSeekBar>(R.id.seekArc).progress
    /** The last dialog still showing whose content holds [id]. */
    private fun sheet(id: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }


    /** Home signed in, with today's hour holding [steps], once today's count and gauge are done. */
    private fun home(steps: Int): HomeActivity {
        runBlocking { dao.insertAll(Steps(null, hourStart.toInt(), steps, "", steps)) }
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        return start<HomeActivity>().also { a ->
            waitUntil(20) { a.text(R.id.steps_num_txt) == "%,d".format(steps) && a.gauge() == steps / 10000f }
        }
    }

    @Test
    fun sensorRisesAddUpInTheHourRowAndBootRestarts() {
        val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Registers a step-counter sensor with the shadow SensorManager so the service has one to
        // listen to.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER).also { shadowOf(sm).addSensor(it) }
        Robolectric.buildService(StepCountService::class.java).create().startCommand(0, 1)
        // 100 is the baseline, then +30 and +20; 5 is below the last reading (a restart): all new.
        listOf(100f, 130f, 150f, 5f).forEach { shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(it)).build()) }
        // 30 + 20 + 5 = 55; the first reading of 100 only sets the baseline.
        waitUntil { rows().sumOf { it.step ?: 0 } == 55 }
        // All three increases land in the single row keyed by the current hour.
        assertEquals(hourStart.toInt(), rows().single().dateUnix)
        RestarterReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // After a boot the stored last reading is 0 and the counting service is started again.
        assertEquals(0, app.oldStepCount)
        assertEquals(StepCountService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun syncStoresTodayAndHomeFillsTheCards() {
        val a = home(3500)
        // Starting home has already synced the seeded 3500 steps to the stub server for today.
        assertEquals(3500, server.daySteps("M0001", LocalDate.now()))
        assertEquals(StepCountService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertTrue(a.text(R.id.last_sync_txt).startsWith("Last synced: "))
        // Today's card of this week is 35% of the target high and ticked (3000 met); the 13 others are slivers.
        val dp = a.resources.displayMetrics.density
        for (d in listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")) for (side in listOf("left", "right")) {
            // Only the right bar of today's weekday is today; every other bar of both weeks has no
            // steps.
            val today = d == weekday(0) && side == "right"
            // The bar height is 120 dp times its share, truncated to pixels; a sliver at density 3
            // is (int)(120 * 0.04 * 3) = 14 px.
            assertEquals("${d}_$side", (120 * (if (today) 0.35f else 0.04f) * dp).toInt(), a.v("${d}_${side}_ly").layoutParams.height)
            assertEquals("${d}_$side", today, a.v("${d}_${side}_tick_img").visibility == View.VISIBLE)
        }
    }

    @Test
    fun weekdayTapShowsThatDay() {
        val a = home(120)
        a.v("${weekday(1)}_ly").performClick()
        // Yesterday has no rows, so both the count and the gauge drop to 0.
        waitUntil { a.text(R.id.steps_num_txt) == "0" && a.gauge() == 0f }
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH).format(daysAgo(1)), a.text(R.id.steps_day_txt))
        // Today's card dims to half alpha once another day is selected.
        assertEquals(0.5f, a.v("${weekday(0)}_ly").alpha)
    }

    @Test
    fun popupButtonsCloseOrOpenTheBrowserDialog() {
        home(10)
        val first = sheet(R.id.popup_title)!!
        // Home shows its popup sheet on start, and this title comes from the stub server's popup
        // data.
        assertEquals("Walk more, earn more", first.findViewById<TextView>(R.id.popup_title).text)
        first.findViewById<View>(R.id.top_btn).performClick()
        // The top button only closes the sheet.
        assertFalse(first.isShowing)
        start<HomeActivity>()
        waitUntil { sheet(R.id.popup_title) != null }
        sheet(R.id.popup_title)!!.findViewById<View>(R.id.bottom_btn).performClick()
        // The bottom button closes the popup and opens a sheet with an open button, which starts
        // the stub server's page/campaign address.
        assertNull(sheet(R.id.popup_title))
        sheet(R.id.open_btn)!!.findViewById<View>(R.id.open_btn).performClick()
        assertEquals(server.baseUrl() + "page/campaign", nextStarted().dataString)
    }

    @Test
    fun syncErrorShowsItsMessage() {
        server.failNext("user/sync_hours", 5, "Steps could not be synced")
        signIn()
        start<HomeActivity>()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The sync failure's message reaches an alert unchanged.
        assertEquals("Steps could not be synced", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun surveyAfterAWeekThenReminderUntilClosedToday() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // DateUtils.isToday reads the host's clock
        signIn()
        // First use is set to eight days ago, past one week, so the survey sheet shows instead of
        // the reminder.
        app.firstTimeDate = System.currentTimeMillis() - 8 * 86_400_000L
        start<MyStepsActivity>()
        val survey = sheet(R.id.rating_bar)!!
        assertNull(sheet(R.id.reminder_set_btn))
        survey.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        // A 3-star rating reveals the feedback box.
        assertEquals(View.VISIBLE, survey.findViewById<View>(R.id.feedback_ly).visibility)
        survey.findViewById<View>(R.id.submit_btn).performClick()
        waitUntil { app.isRatingSubmitted }
        assertEquals("3", server.surveys().single()["rating"].asString)
        // Rated: the reminder sheet instead; closed with "not now", it stays shut today.
        start<MyStepsActivity>()
        sheet(R.id.reminder_not_now_btn)!!.findViewById<View>(R.id.reminder_not_now_btn).performClick()
        start<MyStepsActivity>()
        // The third start on the same day shows no reminder sheet.
        assertNull(sheet(R.id.reminder_set_btn))
    }
}

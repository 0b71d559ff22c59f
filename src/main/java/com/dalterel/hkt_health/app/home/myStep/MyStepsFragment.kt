/*
 * Runs the steps screen. On view creation it observes the view model's results and invokes
 * StartStepCountServiceAction once the activity-recognition permission is held or granted. It also
 * starts a sync whose payload syncPayload builds from today's Steps rows, encrypted with AES/GCM.
 * Picking a weekday calls showDay, which restarts two Timer tasks that share stepsAniCount and
 * circleAniCount with this fragment. Which sheet opens, and what the survey and reminder record,
 * are kept in MyApplication.INSTANCE preferences, so they outlast a restart.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.Manifest
import android.animation.ValueAnimator
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.dalterel.core.base.BaseFragment
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.home.myStep.steps.StepsDB
import com.dalterel.hkt_health.app.home.setting.notification.AlarmReceiver
import com.dalterel.hkt_health.databinding.DialogNpsSurveyBinding
import com.dalterel.hkt_health.utility.StepCountService
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.security.SecureRandom
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref

/**
 * Today's steps, the two-week chart, the step sync and the survey and reminder sheets. Child of
 * HomeFragment (argument "step", unused) and the whole of MyStepsActivity.
 */
class MyStepsFragment : BaseFragment<MyStepsViewModel>() {

    /** One day's card of the chart; steps is -1 for a day the server has no value for yet. */
    data class MSteps(val cardView: CardView, val tick: ImageView, var steps: Int, val isMeetTarget: Boolean,
                      val day: String, val date: Int, val isLast: Boolean = false)

    override val viewModel: MyStepsViewModel by viewModels()

    var circleAniCount = 0f
    var stepsAniCount = 0
    val enDateTime = SimpleDateFormat("d MMM yyyy HH:mm", Locale.ENGLISH)
    val chDateTime = SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.TRADITIONAL_CHINESE)
    /**
     * showDay replaces the whole list; it and onDestroyView cancel the old timers so no task
     * outlives the view.
     */
    private var timers = listOf<Timer>()
    /**
     * Kept as a field because an activity-result launcher must be registered before the fragment
     * starts; a denial does nothing.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) StartStepCountServiceAction(this).invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_steps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.status.observe(viewLifecycleOwner, StatusObserver<Unit>(this))
        viewModel.error.observe(viewLifecycleOwner, ErrorObserver<Unit>(this, viewModel))
        viewModel.home.observe(viewLifecycleOwner, MyStepsObserver(this))
        // A second observer of home that ignores the value and reads the points stored on
        // MyApplication.INSTANCE.
        viewModel.home.observe(viewLifecycleOwner) { animatePointBadge() }

        // The platform asks for the activity-recognition permission from Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        ) StartStepCountServiceAction(this).invoke()
        else permission.launch(Manifest.permission.ACTIVITY_RECOGNITION)

        // Taken now because syncPayload runs later on an IO thread, and requireContext would throw
        // there if the fragment had been detached.
        val app = requireContext().applicationContext
        viewModel.syncSteps { syncPayload(app) }

        // Sheets: the survey opens while no rating is submitted and the first open is 7+ days old;
        // else the reminder sheet opens while push is off and, today, it was neither closed
        // (reminderLastOpen) nor used to set the alarm (isTodayAlarmSet).
        val my = MyApplication.INSTANCE
        // A recreated view, for example after rotation, opens no sheet, but the service check and
        // the sync above still run.
        if (savedInstanceState != null) return
        // Example: a first open eight days ago with no rating gives the survey, and a
        // firstTimeDate of 0 never does. reminderLastOpen is in seconds, so it is multiplied by
        // 1000.
        if (!my.isRatingSubmitted && my.firstTimeDate > 0 && System.currentTimeMillis() - my.firstTimeDate >= 7 * DateUtils.DAY_IN_MILLIS) showSurvey()
        else if (!my.pushEnabled && !DateUtils.isToday(my.reminderLastOpen * 1000) &&
            my.isTodayAlarmSet?.let { it.isSet == 1 && DateUtils.isToday(it.date) } != true) showReminder()
    }

    override fun onDestroyView() {
        // Stops the animation tasks, which would otherwise keep running on their Timer threads
        // after the view is gone.
        timers.forEach { it.cancel() }
        super.onDestroyView()
    }

    fun startStepCountService() {
        ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), StepCountService::class.java))
    }

    /**
     * All seven weekday handlers do the same thing: the day shown is the list's latest entry, not
     * the handler that ran.
     */
    fun monClick(list: List<MSteps>) = showDay(list)
    fun tueClick(list: List<MSteps>) = showDay(list)
    fun wedClick(list: List<MSteps>) = showDay(list)
    fun thuClick(list: List<MSteps>) = showDay(list)
    fun friClick(list: List<MSteps>) = showDay(list)
    fun satClick(list: List<MSteps>) = showDay(list)
    fun sunClick(list: List<MSteps>) = showDay(list)

    /** A bar's height is its share of the target, at least a sliver, at most 120 dp. */
    fun setHeight(mSteps: MSteps) {
        // Example with the default target of 10000 at density 2: 2500 steps give 0.25 and 60 px, 0
        // or -1 steps give 0.04 and 9 px, and 15000 steps are capped at 1 and give 240 px.
        val share = (mSteps.steps.coerceAtLeast(0) / target()).coerceIn(0.04f, 1f)
        mSteps.cardView.layoutParams = mSteps.cardView.layoutParams.apply { height = (120 * share * resources.displayMetrics.density).toInt() }
    }

    /** The daily target: the top tier's steps of the config. */
    private fun target() = MyApplication.INSTANCE.config?.tierStep3?.toFloatOrNull()?.takeIf { it > 0 } ?: 10000f

    /**
     * Shows a weekday: its column stands out, and its latest entry's steps count up while the
     * gauge fills to their share of the target.
     */
    private fun showDay(list: List<MSteps>) {
        // An empty list shows nothing; otherwise the entry with the largest date, in epoch
        // seconds, is shown.
        val day = list.maxByOrNull { it.date } ?: return
        val root = view ?: return
        listOf(R.id.mon_ly, R.id.tue_ly, R.id.wed_ly, R.id.thu_ly, R.id.fri_ly, R.id.sat_ly, R.id.sun_ly).forEach {
            // Only the column whose id matches the card's parent stays at full opacity; a parent
            // with any other id dims all seven.
            root.findViewById<View>(it).alpha = if (it == (day.cardView.parent as View).id) 1f else 0.5f
        }
        root.findViewById<TextView>(R.id.steps_day_txt).text =
            DateFormat.getDateInstance(DateFormat.MEDIUM, MyApplication.INSTANCE.appLocale).format(day.date * 1000L)
        val steps = day.steps.coerceAtLeast(0)
        // The old tasks are cancelled and the counters reset before new ones start, so two days
        // never animate the same counters.
        timers.forEach { it.cancel() }
        stepsAniCount = 0
        circleAniCount = 0f
        // The steps task gets the day's steps and ticks every 1 ms; the gauge task gets the share
        // of the target, capped at 1, and ticks every 5 ms. Both start at once.
        timers = listOf(Timer().apply { schedule(StepsTimerTask(this@MyStepsFragment, steps), 0, 1) },
            Timer().apply { schedule(CircleTimerTask(this@MyStepsFragment, (steps / target()).coerceAtMost(1f)), 0, 5) })
    }

    /** The points badge of HomeFragment's menu counts up when points rose since lastSyncPoint. */
    private fun animatePointBadge() {
        val points = MyApplication.INSTANCE.user?.points ?: return
        val from = MyApplication.INSTANCE.lastSyncPoint
        val badge = activity?.findViewById<View>(R.id.point_badge)
        if (points <= from || badge == null) return
        // Saved before the animation starts, so the next home result sees the new total and
        // doesn't animate again.
        MyApplication.INSTANCE.lastSyncPoint = points
        badge.scaleX = 1.4f
        badge.scaleY = 1.4f
        // Example: with lastSyncPoint 100 and 150 points, values run from 100 to 150 over 1200 ms,
        // and the runnable posted with the same delay runs as the count ends.
        ValueAnimator.ofInt(from, points).apply { duration = 1200; addUpdateListener(PointBadgeAnimatorListener(badge)); start() }
        badge.postDelayed(PointBadgeScaleRunnable(badge), 1200)
    }

    private fun showSurvey() {
        val binding = DialogNpsSurveyBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val ref = Ref.ObjectRef<BottomSheetDialog>().apply { element = dialog }
        val ratingListener = RatingChangeListener(binding)
        binding.ratingBar.setOnRatingChangeListener { _, rating -> ratingListener.onRatingChanged(null, rating, true) }
        binding.closeBtn.setOnClickListener(RatingDismissListener(dialog))
        binding.submitBtn.setOnClickListener {
            val rating = binding.rateMarkTxt.text.toString()
            // Submits only when the score text parses as an integer, so an unrated sheet sends
            // nothing.
            if (rating.toIntOrNull() != null) viewModel.submitRating(rating, binding.giveFeedbackEtxt.text.toString())
        }
        viewModel.survey.observe(viewLifecycleOwner) { event ->
            val response = event.contentIfNotHandled ?: return@observe
            // Set for any response, saved or not, so the survey doesn't open again.
            MyApplication.INSTANCE.isRatingSubmitted = true
            if (!response.save) return@observe dialog.dismiss()
            // Thank-you texts by score band, as on the rating screen.
            val score = binding.rateMarkTxt.text.toString().toInt()
            binding.textView10.text = getString(R.string.thank_you_for_your_feedback)
            // Example: 9 or 10 gives the first text, 7 gives the 6 to 8 text, and 5 or below gives
            // the last.
            binding.textView11.text = getString(if (score >= 9) R.string.thank_you_message_9_above
                else if (score <= 5) R.string.thank_you_message_5_below else R.string.thank_you_message_6_8)
            listOf(binding.ratingBar, binding.rateMarkTxt, binding.feedbackLy).forEach { it.visibility = View.GONE }
            binding.submitBtn.text = getString(R.string.btn_ok)
            binding.submitBtn.setOnClickListener(CompleteSurveyDismissListener(dialog))
            binding.closeBtn.setOnClickListener(StepRateDismissListener(ref))
        }
        dialog.setOnShowListener(RatingShowListener)
        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun showReminder() {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val sheet = layoutInflater.inflate(R.layout.bottom_sheet_steps_reminder, null)
        sheet.findViewById<View>(R.id.reminder_not_now_btn).setOnClickListener(ScheduleDismissListener(dialog))
        sheet.findViewById<View>(R.id.reminder_set_btn).setOnClickListener {
            val now = Calendar.getInstance()
            // Opens at the current time in 12-hour form; picking a time books the reminder and
            // closes the sheet.
            TimePickerDialog(requireContext(), { _, hour, minute -> setReminder(hour, minute); dialog.dismiss() },
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show()
        }
        dialog.setOnShowListener(ScheduleShowListener)
        dialog.setOnCancelListener(ScheduleCancelListener(dialog))
        dialog.setContentView(sheet)
        dialog.show()
    }

    /** Books the daily reminder as NotificationFragment does and turns push on. */
    private fun setReminder(hour: Int, minute: Int) {
        // Example: picking 08:00 at 09:30 books tomorrow at 08:00:00; milliseconds keep their
        // current value.
        val cal = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0) }
        // A time already passed today is booked for tomorrow.
        if (cal.timeInMillis < System.currentTimeMillis()) cal.add(Calendar.DATE, 1)
        // pushEnabled, a reminderLastOpen in seconds and an isTodayAlarmSet dated now with isSet 1
        // each stop the reminder sheet from opening again today; count keeps its old value or
        // starts at 1.
        MyApplication.INSTANCE.apply {
            alarmTimeStamp = cal.timeInMillis
            pushEnabled = true
            reminderLastOpen = System.currentTimeMillis() / 1000
            isTodayAlarmSet = MyApplication.IsAlarmSet(System.currentTimeMillis(), isTodayAlarmSet?.count ?: 1, 1)
        }
        // Request code 0 and the same receiver intent give the same PendingIntent each time, so a
        // new booking replaces the previous alarm.
        val alarmIntent = PendingIntent.getBroadcast(requireContext(), 0, Intent(requireContext(), AlarmReceiver::class.java), 0)
        val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.timeInMillis, alarmIntent)
        else alarmManager?.set(AlarmManager.RTC_WAKEUP, cal.timeInMillis, alarmIntent)
    }

    companion object {
        /**
         * The sync payload: HourSteps of today's Steps rows as JSON, AES/GCM with the sync_key
         * setting (hex) and 12 random IV bytes; returns hex(IV ++ ciphertext) and hex(16-byte tag).
         */
        suspend fun syncPayload(context: Context): Pair<String, String> {
            // Local midnight today; start is that moment in epoch seconds, and start + 86399 is
            // the last second of the day.
            val day = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
            val start = day.timeInMillis / 1000
            val rows = StepsDB.getInstance(context).getStepsDao().getAll(start, start + 86399)
            val hours = rows.mapTo(ArrayList()) { HourSteps.Hour(0f, it.dateUnix, it.step) }
            val json = Gson().toJson(HourSteps(hours, (System.currentTimeMillis() / 1000).toInt(), MyApplication.INSTANCE.user?.id))
            // Every two characters make one byte, so "0a1b" gives 0x0a, 0x1b. A non-hex character
            // throws NumberFormatException, and a key that isn't 16, 24 or 32 bytes fails in
            // cipher.init.
            val key = context.getString(R.string.sync_key).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            // A fresh random IV on each call, because GCM must never reuse an IV with the same
            // key.
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            // doFinal appends the tag to the ciphertext.
            val sealed = cipher.doFinal(json.toByteArray(Charsets.UTF_8))
            // The 128-bit tag is the last 16 bytes. Example: 100 bytes of JSON give 116 sealed
            // bytes, so the first value covers 112 bytes (IV and ciphertext) and the second covers
            // 16.
            val tagAt = sealed.size - 16
            return (iv + sealed.copyOfRange(0, tagAt)).joinToString("", transform = ByteHexFormatter) to
                sealed.copyOfRange(tagAt, sealed.size).joinToString("", transform = ByteHexFormatter)
        }
    }
}

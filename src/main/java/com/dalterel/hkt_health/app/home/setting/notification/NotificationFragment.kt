/*
 * Shows and edits a daily reminder setting: an on/off switch kept in
 * MyApplication.INSTANCE.pushEnabled and a time kept in alarmTimeStamp, both read when the view is
 * built. Turning the switch toggles an overlay and whether the time tile can be clicked, logs
 * analytics, and asks NotificationViewModel whether the system allows the app's notifications.
 * Picking a time in the tile's TimePickerDialog stores the next occurrence of that time, updates
 * the label and schedules a broadcast to AlarmReceiver through AlarmManager. The view model's
 * result drives a dialog that leads to system settings whenever push is on here but blocked by the
 * system, and onResume repeats the check.
 */
package com.dalterel.hkt_health.app.home.setting.notification

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.webservice.config.Constants
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.databinding.FragmentNotificationBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import com.google.android.material.appbar.MaterialToolbar
import java.util.Calendar
import timber.log.Timber

class NotificationFragment : BaseFragment<NotificationViewModel>() {

    companion object {
        fun newInstance() = NotificationFragment()
    }


    /**
     * Built on first access, which happens inside onCreateView, so viewLifecycleOwner already
     * exists when the observers below are attached.
     */
    override val viewModel: NotificationViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.requireActivity().application)
            .create(NotificationViewModel::class.java)
            .apply {
                status.observe(viewLifecycleOwner, Observer {
                    when (it) {
                        // Only LOADING shows the progress dialog; every other status hides it.
                        Constants.Status.LOADING -> showProgressDialog()
                        Constants.Status.DONE -> hideProgressDialog()
                        Constants.Status.ERROR -> hideProgressDialog()
                        else -> hideProgressDialog()
                    }
                })
                error.observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        // After an error is shown, resetError is called, and null values are
                        // ignored, so each error is shown once.
                        showErrorMessage(it.responseCode, it.errorTitle, it.errorMessage)
                        resetError()
                    }
                })
            }
    }

    lateinit var binding: FragmentNotificationBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notification, container, false
        )

        binding.lifecycleOwner = this
        setupToolbar(binding.toolbar)

        Timber.i("timestamp : ${MyApplication.INSTANCE.alarmTimeStamp}")
        // FORMAT_SHOW_TIME renders only the clock time of the stored timestamp, not its date.
        binding.timeText.text = DateUtils.formatDateTime(
            requireContext(),
            MyApplication.INSTANCE.alarmTimeStamp,
            DateUtils.FORMAT_SHOW_TIME
        )

        val pushEnabled = MyApplication.INSTANCE.pushEnabled
        binding.setTimeSwitch.isChecked = pushEnabled
        // While push is off the overlay covers the tile and the tile ignores clicks, so no time
        // can be picked.
        binding.disableOverlay.visibility = if (pushEnabled) View.INVISIBLE else View.VISIBLE
        binding.setTimeTile.isClickable = pushEnabled

        binding.setTimeSwitch.setOnCheckedChangeListener { _, isChecked ->
            Timber.i("switch : $isChecked")
            MyApplication.INSTANCE.pushEnabled = isChecked
            if (isChecked) {
                AppAnalytics.getInstance().logUserProperties("Enable_Notification", "Yes")
                AppAnalytics.getInstance().logEvent("Setting_Notification_Enable", bundleOf("notification_enable" to "Enable"))
                binding.disableOverlay.visibility = View.INVISIBLE
                binding.setTimeTile.isClickable = isChecked
            } else {
                AppAnalytics.getInstance().logUserProperties("Enable_Notification", "No")
                AppAnalytics.getInstance().logEvent("Setting_Notification_Enable", bundleOf("notification_enable" to "Disable"))
                binding.disableOverlay.visibility = View.VISIBLE
                binding.setTimeTile.isClickable = isChecked
            }
            // Re-checking here means that turning the switch on while the system blocks
            // notifications brings up the settings dialog straight away.
            viewModel.checkNotificationSetting()
        }

        binding.setTimeTile.setOnClickListener {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            // The picker opens at the current time, and the final false selects a 12-hour clock
            // face.
            TimePickerDialog(
                requireContext(),
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(view: TimePicker?, selectedHour: Int, selectedMinute: Int) {
                        Timber.i(selectedHour.toString())
                        Timber.i(selectedMinute.toString())

                        val alarmTime = Calendar.getInstance()
                        alarmTime.set(Calendar.HOUR_OF_DAY, selectedHour)
                        alarmTime.set(Calendar.MINUTE, selectedMinute)
                        alarmTime.set(Calendar.SECOND, 0)
                        val current = Calendar.getInstance().timeInMillis

                        // A time already passed today is scheduled for tomorrow
                        if (alarmTime.timeInMillis < current)
                            // For example, at 21:00 choosing 08:30 gives today's 08:30, which is
                            // earlier than now, so it becomes 08:30 the next day; choosing 22:15
                            // stays today.
                            alarmTime.add(Calendar.DATE, 1)

                        MyApplication.INSTANCE.apply {
                            alarmTimeStamp = alarmTime.timeInMillis
                        }

                        binding.timeText.text = DateUtils.formatDateTime(
                            requireContext(),
                            MyApplication.INSTANCE.alarmTimeStamp,
                            DateUtils.FORMAT_SHOW_TIME
                        )

                        // Hour and minute are not zero-padded, so 08:05 is logged as "8:5".
                        AppAnalytics.getInstance().logUserProperties("Notification_Timing", "$selectedHour:$selectedMinute")

                        // The alarm is set before the confirmation dialog appears, so dismissing
                        // the dialog does not undo it.
                        setAlarm(alarmTime)

                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.timer_title))
                            .setMessage(getString(R.string.timer_content))
                            .setPositiveButton(getString(R.string.message_confirm)) { dialog, _ -> dialog.dismiss() }
                            .create().show()
                    }
                }, hour, minute, false
            ).show()
        }

        viewModel.isNotificationEnable().observe(viewLifecycleOwner, Observer {
            // Fires only when this screen says push is on but the system reports notifications
            // disabled.
            if (MyApplication.INSTANCE.pushEnabled && !it) {
                popUpNotificationDisableDialog()
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs again when the user comes back, for example from the system settings screen the
        // dialog opened.
        viewModel.checkNotificationSetting()
    }



    fun setAlarm(calendar: Calendar) {
        val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(requireContext(), AlarmReceiver::class.java)
        // Request code 0 and the same intent give a matching PendingIntent on every call, so
        // AlarmManager replaces any earlier alarm from here instead of adding another.
        val alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0)
        Timber.i((calendar.timeInMillis - System.currentTimeMillis()).toString())
        // From Android M on, setExactAndAllowWhileIdle lets the alarm fire on time even in Doze;
        // older releases use plain set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                alarmIntent
            )
        } else {
            alarmManager?.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent)
        }
    }

    /**
     * Requires the host to be an AppCompatActivity, because the cast has no fallback.
     */
    private fun setupToolbar(toolbar: MaterialToolbar) = (activity as AppCompatActivity).run {
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_back_light)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.notification)

        // The back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun popUpNotificationDisableDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.message_notification)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(getString(R.string.go_to_setting)) { _, _ ->
                val intent = Intent()
                // Android O and later take the package through Settings.EXTRA_APP_PACKAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop up to before O, the same action gets the package name and uid as
                    // plain extras.
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", requireContext().packageName)
                    intent.putExtra("app_uid", requireContext().applicationInfo.uid)
                } else {
                    // Below Lollipop there is no per-app notification screen, so the app's general
                    // details page is opened instead.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:${requireContext().packageName}")
                }
                startActivity(intent)
            }
            .create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Analytics is initialised before the screen view is logged, and the fragment is already
        // attached, so requireContext works here.
        AppAnalytics.init(requireContext())
        AppAnalytics.getInstance().logScreenView("Setting:Notification Setting")
        super.onCreate(savedInstanceState)
    }
}

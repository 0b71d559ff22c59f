/*
 * Shows a daily reminder notification when its alarm broadcast arrives, then books the same time
 * of day for tomorrow. onReceive checks the time and builds a notification that opens
 * LaunchActivity. It creates the channel on Android O and later, and posts only while pushEnabled
 * is set. setAlarm schedules a broadcast back to this receiver, so the receiver keeps its own
 * chain of alarms alive. Both methods read the shared MyApplication.INSTANCE.alarmTimeStamp, so
 * changing it alters which deliveries notify and when the following alarm lands.
 */
package com.dalterel.hkt_health.app.home.setting.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.legacy.content.WakefulBroadcastReceiver

import com.dalterel.hkt_health.LaunchActivity
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R

import java.text.SimpleDateFormat
import java.util.Calendar

import timber.log.Timber

class AlarmReceiver: WakefulBroadcastReceiver() {
    /**
     * The builder and the channel created for Android O and later share this ID; on those versions
     * a notification posts only to an existing channel.
     */
    private val CHANNEL_ID = "CHANNEL_ID"
    private val CHANNEL_NAME = "Club Wellbeing"

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.i("%srecieved context", SystemClock.elapsedRealtime().toString())

        // The alarm can fire late, or fire again after the time setting changed, so the
        // notification is shown only when the current hour and minute match the stored alarm time;
        // the next alarm is booked either way.
        if (checkIfReceiveTime() == false) {
            setAlarm(context!!)
            return
        }

        val resultIntent = Intent(context, LaunchActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(context!!, CHANNEL_ID)
            .setContentIntent(pendingIntent)
            .setContentTitle(context.getString(R.string.reminder_title))
            .setContentText(context.getString(R.string.reminder_body))
            .setSmallIcon(R.drawable.notification_icon_android)
            .setStyle(NotificationCompat
                .BigTextStyle().bigText(context.getString(R.string.reminder_body)))
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)


        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
        // Channels exist only from Android O; creating one again with the same ID does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // When push is turned off only the notification is skipped; the alarm chain still
        // continues below.
        if (MyApplication.INSTANCE.pushEnabled) {
            // A random ID from 0 to 9998 keeps successive reminders from usually replacing each
            // other; two equal draws would overwrite the earlier one.
            notificationManager.notify((Math.random() * 9999).toInt(), builder.build())
        }

        // The alarm is one-shot, so each delivery books the next one.
        setAlarm(context)
    }

    /**
     * Only hour and minute are compared, and the date is ignored. With a stored time of 08:30, any
     * day at 08:30 passes, but a delivery at 08:31 returns false and shows nothing.
     */
    private fun checkIfReceiveTime(): Boolean {
        val now = Calendar.getInstance()
        val alarm = Calendar.getInstance()
        alarm.timeInMillis = MyApplication.INSTANCE.alarmTimeStamp
        if (now.get(Calendar.HOUR_OF_DAY) != alarm.get(Calendar.HOUR_OF_DAY)) return false
        if (now.get(Calendar.MINUTE) != alarm.get(Calendar.MINUTE)) return false
        return true
    }

    /**
     * The hour, minute, second and millisecond come from the stored timestamp, and the date is
     * moved to today plus one day. A stored 08:30 from any earlier day becomes 08:30 tomorrow.
     */
    private fun setAlarm(context: Context) {
        val cal: Calendar = Calendar.getInstance()
        cal.timeInMillis = MyApplication.INSTANCE.alarmTimeStamp
        val today = Calendar.getInstance()
        cal.set(Calendar.YEAR, today.get(Calendar.YEAR))
        cal.set(Calendar.MONTH, today.get(Calendar.MONTH))
        cal.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH))
        // Calendar rolls the month and year over, so the last day of a month moves to the first of
        // the next.
        cal.add(Calendar.DAY_OF_MONTH, 1)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        Timber.i(sdf.format(cal.time))
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        // Request code 0 and the same intent give an equal PendingIntent, so rebooking replaces a
        // pending alarm instead of stacking a second one.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                cal.timeInMillis,
                pendingIntent
            )
        } else {
            alarmManager?.set(AlarmManager.RTC_WAKEUP, cal.timeInMillis, pendingIntent)
        }
    }
}

/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is stored on
 * MyApplication.INSTANCE and sent to the server through ConfigRepository on a background
 * coroutine, and each incoming message is shown as a system notification. The notification's title
 * and text come from the notification payload, and data-payload title or body keys override them.
 * All data entries travel as extras to LaunchActivity when the notification is tapped. ioLaunch is
 * the helper that runs repository calls off the main thread.
 */
package com.dalterel.hkt_health.utility

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage
import com.dalterel.core.webservice.retrofit.exception.ErrorException
import com.dalterel.hkt_health.LaunchActivity
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.repository.ConfigRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    /**
     * This ID is used to build the notifications and, on Android O and later, to register the
     * channel they are posted to.
     */
    private val CHANNEL_ID = "CHANNEL_ID"
    private val CHANNEL_NAME = "Club Wellbeing"

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.d("Refreshed token: $token")

        MyApplication.INSTANCE.pushToken = token

        sendRegistrationToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d("From: ${remoteMessage.from}")

        // Check if message contains a notification payload.
        var title: String? = ""
        var desc: String? = ""
        var data: Map<String, String>? = null

        remoteMessage.notification?.let {
            Timber.d("Message Notification Body: ${it.body}")
            title = it.title
            desc = it.body
        }

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: " + remoteMessage.data)
            data = remoteMessage.data

            // Data-payload values take priority over the notification payload. For example, a
            // message with notification title A and data title B shows B.
            if (data.containsKey("title"))
                title = data["title"]

            if (data.containsKey("body"))
                desc = data["body"]
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from here share the
        // same PendingIntent, so its extras are replaced by those of the latest message.
        val pendingIntent = this.let { context ->
            val intent = Intent(context, LaunchActivity::class.java)
            if (data != null) {
                for (key in data.keys) {
                    intent.putExtra(key, data[key])
                }
            }

            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(desc)
            .setSmallIcon(getNotificationIcon())
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(desc)
            )
            .setColor(ContextCompat.getColor(baseContext, R.color.colorPrimary))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O on. Creating a channel again with an
        // existing ID does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        notificationManager.notify(
            (Math.random() * 9999).toInt(),
            builder.build()
        )
    }

    private fun sendRegistrationToServer(token: String) {
        Timber.i("running sendRegistrationToServer")
        ioLaunch {
            ConfigRepository().pushToken(token)
        }
    }

    protected fun ioLaunch(enableLoadingDialog: Boolean = true, block: suspend CoroutineScope.() -> Unit) {
        // The coroutine starts on a new main-thread scope and then switches to Dispatchers.IO to
        // run block. Only ErrorException is caught and logged; any other exception propagates out
        // of the coroutine.
        MainScope().launch {
            withContext(Dispatchers.IO) {
                try {
                    if (enableLoadingDialog) {
                        Log.d("ErrorException", "Done")
                    }
                    block()
                } catch (e: ErrorException) {
                    Log.d("ErrorException", e.toString())
                }
            }
        }
    }

    /**
     * Get the icon based on the Android version
     *
     * @return resource Id
     */
    private fun getNotificationIcon(): Int {
        var useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return if (useWhiteIcon) R.drawable.ic_push_notification else R.drawable.ic_push_notification;

    }
}

/*
 * Tests the push path against the stub server. A new token handed to the messaging service is kept
 * on the app and, once signed in, appears in the server's push-token map. A data message becomes
 * exactly one posted notification whose title, text and tap intent (LaunchActivity with the url
 * extra) come from the message's data fields.
 */
package com.dalterel.hkt_health

import android.app.NotificationManager
import android.content.Context
import com.dalterel.hkt_health.utility.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push token upload and push notifications. */
class PushTest : AppTest() {

    /**
     * A getter, so each use builds and creates a fresh service instance rather than sharing one.
     */
    private val service get() = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()

    @Test
    fun newTokenReachesServer() {
        signIn()
        service.onNewToken("push-1")
        assertEquals("push-1", app.pushToken)
        waitUntil { server.pushTokens().containsValue("push-1") }
    }

    @Test
    fun dataMessagePostsNotificationThatOpensLaunch() {
        service.onMessageReceived(RemoteMessage.Builder("to").addData("title", "Hi").addData("body", "Walk").addData("url", "x").build())
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Hi", shadowOf(posted).contentTitle)
        assertEquals("Walk", shadowOf(posted).contentText)
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, intent.component?.className)
        assertEquals("x", intent.getStringExtra("url"))
    }
}

/*
 * Drives the app's repositories over HTTP against the stub server. It covers login with a
 * single-use code, config, the encrypted step sync and the home summary, server error messages,
 * list paging and read marks, the survey's rating range and session expiry. Every failure surfaces
 * as an ErrorException, and `failure` unwraps its error object so a test can check the code or
 * message.
 */
package com.dalterel.hkt_health

import com.dalterel.core.webservice.retrofit.exception.ErrorException
import com.dalterel.hkt_health.app.home.myStep.MyStepsFragment
import com.dalterel.hkt_health.app.home.myStep.steps.Steps
import com.dalterel.hkt_health.app.home.myStep.steps.StepsDB
import com.dalterel.hkt_health.repository.ConfigRepository
import com.dalterel.hkt_health.repository.LoginRepository
import com.dalterel.hkt_health.repository.MyPointRepository
import com.dalterel.hkt_health.repository.SettingRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer
import java.time.LocalDate
import java.time.ZoneId

/** The app's repositories against the server stand-in. */
class ServerTest : AppTest() {

    /** Stores today's steps in StepsDB, one row per hour from midnight, as StepCountService does. */
    private fun todaySteps(vararg steps: Int) = runBlocking {
        // Local midnight in epoch seconds, and hour h starts h * 3600 later: todaySteps(2000,
        // 1500) gives rows at 00:00 and 01:00 that total 3500 for today.
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond().toInt()
        StepsDB.getInstance(app).getStepsDao().insertAll(*steps.mapIndexed { h, s -> Steps(null, midnight + h * 3600, s, null, s) }.toTypedArray())
    }

    /**
     * Runs the suspend call, asserts that it throws ErrorException and returns the exception's
     * error; the !! fails the test with a NullPointerException if the exception carries no error
     * object.
     */
    private fun failure(call: suspend () -> Any?) = assertThrows(ErrorException::class.java) { runBlocking { call() } }.error!!

    @Test
    fun loginSyncAndHome() = runBlocking {
        // issueLoginCode does what the login page's submit does, so this code is valid once and
        // belongs to M0001.
        assertEquals("M0001", LoginRepository().actionLogin(server.issueLoginCode("M0001"), "sensor")?.clubMemberId)
        assertTrue(app.accessToken.isNotEmpty() && app.refreshToken.isNotEmpty() && app.accessTokenExpiryAt.toLong() > 0)
        val config = ConfigRepository().getConfig()
        assertEquals("3000", config.tierStep1)

        todaySteps(2000, 1500)
        val (encrypted, tag) = MyStepsFragment.syncPayload(app)
        assertEquals(true, ConfigRepository().getStepsSync(encrypted, tag).save)
        val days = ConfigRepository().getHome().steps
        // The stub server always lists 14 local days with today first, so index 0 holds the 3500
        // steps just synced.
        assertEquals(14, days.size)
        assertEquals(3500, days[0].steps)
        assertTrue(days[0].is_meet_target)
        assertEquals(config.tierPoint1.toInt(), days[0].points)
        // The balance grows by exactly the day's award. 3500 passes tier_step_1 (3000), and
        // days[0].points shows that it reaches no higher tier; 1250 is the balance the test
        // expects before the sync.
        assertEquals(1250 + config.tierPoint1.toInt(), server.points("M0001"))
    }

    @Test
    fun unknownLoginCodeGivesServerMessage() {
        val error = failure { LoginRepository().actionLogin("nope", "sensor") }
        assertEquals("This login code is invalid or has been used.", error.errorMessage)
        // A failed login must store no token, so the access token stays empty.
        assertEquals("", app.accessToken)
    }

    @Test
    fun tamperedPayloadIsRefusedAndNotStored() {
        signIn()
        todaySteps(4000)
        val (encrypted, tag) = runBlocking { MyStepsFragment.syncPayload(app) }
        // Always changes the final hex digit ('0' becomes '1', anything else becomes '0'), which
        // alters the ciphertext. AES-GCM authentication then fails in the stub server, which
        // answers BAD_REQUEST before it stores any hour.
        val flipped = encrypted.dropLast(1) + (if (encrypted.last() == '0') '1' else '0')
        assertEquals(StubServer.BAD_REQUEST, failure { ConfigRepository().getStepsSync(flipped, tag) }.responseCode)
        assertEquals(0, server.daySteps("M0001", LocalDate.now()))
    }

    @Test
    fun listsArePagedByLastPage() = runBlocking {
        signIn()
        val first = MyPointRepository().getHistoryList("1")
        // The stub server pages by 10, so a last page of 2 with 2 items on page two means M0001
        // has 12 history entries.
        assertEquals(2, first.lastPage)
        assertEquals(10, first.data!!.size)
        assertEquals(2, MyPointRepository().getHistoryList("2").data!!.size)

        val settings = SettingRepository()
        val unread = settings.getUnreadNotificationBubbleText()
        val notice = settings.getNotificationList("1").data!!.first()
        assertEquals(0, notice.read)
        settings.readNotification(notice.id.toString())
        // Marking one notification read lowers the unread count by exactly one. Afterwards the
        // same notice is found again by id, not by position, and its read flag has turned from 0
        // to 1.
        assertEquals(unread - 1, settings.getUnreadNotificationBubbleText())
        assertEquals(1, settings.getNotificationList("1").data!!.first { it.id == notice.id }.read)
    }

    @Test
    fun surveyTakesTheAppsZeroToTenScale() = runBlocking {
        signIn()
        assertTrue(ConfigRepository().getRating("10", "great").save)
        // The stub server stores the rating as an int, and 11 falls outside its 0..10 range, so
        // the second call is refused.
        assertEquals(10, server.surveys().last().get("rating").asInt)
        assertEquals(StubServer.BAD_REQUEST, failure { ConfigRepository().getRating("11", "") }.responseCode)
    }

    @Test
    fun expiredSessionGivesError99() {
        signIn()
        server.expireAccessTokens()
        // Only the sessions are expired, and the refresh token is still known to the stub server.
        // This checks that error 99 still reaches the caller as the responseCode.
        assertEquals(99, failure { ConfigRepository().getHome() }.responseCode)
    }
}

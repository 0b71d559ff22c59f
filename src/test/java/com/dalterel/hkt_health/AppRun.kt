package com.dalterel.hkt_health

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.dalterel.hkt_health.app.home.HomeActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app from LaunchActivity against the server stand-in and follows each screen it opens,
 * printing the screen's visible texts and saving a PNG of it to target/screens; from home, also the
 * screens its buttons and the settings tiles open. Not part of the test run:
 * `mvn -B test -Dtest=AppRun` (add -Dmember=M0001 to start signed in).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun : AppTest() {

    private var screen = 0

    @Test
    fun run() {
        System.getProperty("member")?.let { signIn(it) }
        var activity: Activity = start<LaunchActivity>()
        // Follows at most five screens and stops early once one opens nothing in the app.
        repeat(5) {
            show(activity)
            // nextStarted's check throws IllegalStateException when nothing starts in time; that
            // ends the chain like a link out of the app.
            val next = try { nextStarted() } catch (e: IllegalStateException) { null }
            val name = next?.component?.className
            // An intent without a component is printed, and the tour then starts from the current
            // screen.
            if (name == null) {
                next?.let { println("== Opens outside the app: $it") }
                return tour(activity)
            }
            // A non-null name means next is non-null.
            activity = launch(next!!)
        }
    }

    /** From home: the screens its settings button and point badge open, and the settings tiles that open one. */
    private fun tour(home: Activity) {
        if (home !is HomeActivity) return
        val toolbar = home.findViewById<ViewGroup>(R.id.toolbar)
        // The settings button is the toolbar's first ImageButton child; first() throws if there is
        // none.
        val settings = open((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })
        open(home.findViewById<View>(R.id.point_badge).parent as View)
        for (tile in listOf(R.id.marketing_info_tile, R.id.notification_tile, R.id.rate_tile))
            open(settings.findViewById(tile))
    }

    /** Clicks [view] and shows the screen of the app that it opens. */
    private fun open(view: View): Activity {
        view.performClick()
        return launch(nextStarted()).also { show(it) }
    }

    /** Starts the activity of the app that [next] names. */
    private fun launch(next: Intent): Activity =
        Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()

    private fun show(activity: Activity) {
        // A second of the main looper, for the screen's server calls to answer.
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val root = activity.window.decorView
        println("== Screen ${++screen}: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        // A screen that is not laid out yet has zero size, and createBitmap would throw; such a
        // screen is only listed.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The screen counter in the name keeps a repeated activity from overwriting its
            // earlier file.
            val file = File("target/screens/$screen-${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   saved $file")
        }
    }

    /**
     * Depth-first in view order; a hidden view drops its whole subtree. Buttons count, being
     * TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

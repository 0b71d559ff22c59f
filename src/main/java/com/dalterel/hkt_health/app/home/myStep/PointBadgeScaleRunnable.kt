/*
 * When run, animates the badge view back to full scale over 800 ms.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.view.View

class PointBadgeScaleRunnable(private val pointBadgeView: View) : Runnable {
    override fun run() {
        pointBadgeView.animate().scaleX(1f).scaleY(1f).setDuration(800)
    }
}

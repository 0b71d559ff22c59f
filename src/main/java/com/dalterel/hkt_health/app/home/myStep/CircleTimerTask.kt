/*
 * Timer task that, on every tick, posts one gauge animation step to the fragment's UI thread.
 */
package com.dalterel.hkt_health.app.home.myStep

import java.util.TimerTask

class CircleTimerTask(internal val fragment: MyStepsFragment, internal val total: Float) : TimerTask() {
    override fun run() {
        // requireActivity throws once the fragment is detached, and the empty catch then skips
        // that tick.
        try {
            fragment.requireActivity().runOnUiThread(CircleTimerUiUpdate(this, this))
        } catch (ex: Exception) {

        }
    }
}

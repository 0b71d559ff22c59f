/*
 * Moves the fragment's circular gauge forward by one step per timer tick, on the UI thread. The
 * shared progress value lives in the fragment's circleAniCount. The timer is cancelled once that
 * value reaches the task's total.
 */
package com.dalterel.hkt_health.app.home.myStep

import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.tenclouds.gaugeseekbar.GaugeSeekBar
import java.util.TimerTask

class CircleTimerUiUpdate(val task: TimerTask, val outer: CircleTimerTask) : Runnable {
    override fun run() {
        // While the user's running status is suspended, the gauge is held at zero and the timer is
        // left running.
        if (MyApplication.INSTANCE.user?.runningStatus == "suspended") {
            val seekArc = outer.fragment.view?.findViewById<GaugeSeekBar>(R.id.seekArc)
            if (seekArc != null) {
                seekArc.progress = 0f
            }
            return
        }

        // Each tick adds 0.0035, so a total of 0.7 is reached after 200 ticks.
        outer.fragment.circleAniCount = outer.fragment.circleAniCount + 0.0035f
        val seekArc = outer.fragment.view?.findViewById<GaugeSeekBar>(R.id.seekArc)
        seekArc?.progress = outer.fragment.circleAniCount
        // Clamps the gauge to the total so the last step cannot overshoot. It then cancels the
        // task so no further ticks arrive.
        if (outer.fragment.circleAniCount >= outer.total) {
            seekArc?.progress = outer.total
            task.cancel()
        }
    }
}

/*
 * Animates the steps label on the UI thread, counting up by one per timer run until it reaches
 * total. At that point it shows total with grouping separators and stops the timer. While the user
 * is suspended, the label stays at 0.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.widget.TextView
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import java.util.TimerTask

class StepsTimerTask(private val fragment: MyStepsFragment, private val total: Int) : TimerTask() {

    override fun run() {
        try {
            fragment.requireActivity().runOnUiThread {
                // A suspended user leaves the counter unchanged and never cancels the task, so
                // each run writes 0 again.
                if (MyApplication.INSTANCE.user?.runningStatus == "suspended") {
                    fragment.view!!.findViewById<TextView>(R.id.steps_num_txt)?.apply {
                        text = "0"
                    }
                } else {
                    fragment.stepsAniCount++
                    fragment.view!!.findViewById<TextView>(R.id.steps_num_txt)?.apply {
                        text = fragment.stepsAniCount.toString()
                    }
                    // For example, with total 1234 the run that brings the counter to 1234 shows
                    // "1,234" in a comma-grouping locale. cancel() then prevents any later run.
                    if (fragment.stepsAniCount >= total) {
                        fragment.view!!.findViewById<TextView>(R.id.steps_num_txt)?.apply {
                            text = String.format("%,d", total)
                        }
                        cancel()
                    }
                }
            }
        } catch (e: Exception) {
            // requireActivity() throws once the fragment is no longer attached
        }
    }
}

/*
 * Logs a screen view for the notification timing screen whenever the attached dialog is shown.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.content.DialogInterface
import com.dalterel.hkt_health.utility.AppAnalytics

object ScheduleShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        AppAnalytics.getInstance().logScreenView("Setting: Notification Timing")
    }
}

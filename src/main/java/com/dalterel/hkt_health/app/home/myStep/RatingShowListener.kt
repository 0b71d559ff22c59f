/*
 * Logs a screen view for the rate-us screen whenever the dialog it is attached to is shown.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.content.DialogInterface
import com.dalterel.hkt_health.utility.AppAnalytics

object RatingShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        AppAnalytics.getInstance().logScreenView("Setting: Rate Us")
    }
}

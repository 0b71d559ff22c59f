/*
 * Click counterpart of ScheduleCancelListener. It stores the current epoch seconds as
 * reminderLastOpen, sets pushEnabled to false, then dismisses the dialog.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalterel.hkt_health.MyApplication

class ScheduleDismissListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        MyApplication.INSTANCE.reminderLastOpen = System.currentTimeMillis()/1000
        MyApplication.INSTANCE.pushEnabled = false
        dialog.dismiss()
    }
}

/*
 * When the schedule dialog is cancelled, records the current time as reminderLastOpen and turns
 * push off before dismissing. Dividing by 1000 stores epoch seconds, not milliseconds.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalterel.hkt_health.MyApplication

class ScheduleCancelListener(private val dialog: BottomSheetDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        MyApplication.INSTANCE.reminderLastOpen = System.currentTimeMillis()/1000
        MyApplication.INSTANCE.pushEnabled = false
        dialog.dismiss()
    }
}

/*
 * Dismisses the dialog held in the ref when the click happens. The ref's element must be a
 * BottomSheetDialog, or the cast throws.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class StepRateDismissListener(private val ref: Ref.ObjectRef<*>): View.OnClickListener{
    override fun onClick(view: View?) {
        (ref.element as BottomSheetDialog).dismiss()
    }
}

/*
 * Click listener that closes the given rating bottom sheet dialog when its view is tapped.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class RatingDismissListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}

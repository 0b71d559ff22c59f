package com.dalterel.core.base

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

open class BaseAppCompatActivity : AppCompatActivity() {

    /**
     * Shows the error in an alert that only its OK button closes, so dismissCallback always runs.
     */
    open fun showErrorMessage(
        responseCode: Int,
        errorTitle: String?,
        errorMessage: String?,
        dismissCallback: () -> Unit
    ) {
        // The dialog belongs to this activity: call it on the main thread while the activity is
        // alive.
        AlertDialog.Builder(this)
            .setTitle(errorTitle)
            .setMessage(errorMessage)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismissCallback() }
            .create()
            .show()
    }
}

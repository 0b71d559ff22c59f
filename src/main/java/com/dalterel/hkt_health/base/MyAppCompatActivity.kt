/*
 * Base activity that makes every subclass use the locale and font scale held on
 * MyApplication.INSTANCE, and that shares some dialogs. attachBaseContext wraps the context with
 * those values. On Lollipop through N_MR1, applyOverrideConfiguration also writes them into the
 * override configuration. showErrorMessage handles response code 99 itself by clearing the stored
 * user and token and leading back to LaunchActivity; other codes go to the base class.
 * showBrowserDialog offers a bottom sheet whose open button passes the URL to openExternalBrowser.
 */
package com.dalterel.hkt_health.base

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalterel.core.activity.MyContextWrapper
import com.dalterel.core.base.BaseAppCompatActivity
import com.dalterel.hkt_health.LaunchActivity
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R

open class MyAppCompatActivity : BaseAppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed on as null, so wrapping only happens when the system
        // supplies a context.
        super.attachBaseContext(newBase?.let {
            MyContextWrapper.wrap(it, MyApplication.INSTANCE.appLocale, MyApplication.INSTANCE.fontScale)
        })
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        val sdk = Build.VERSION.SDK_INT
        // Both bounds are inclusive: SDK 25 (N_MR1) gets the locale and font scale set here, while
        // SDK 26 hands the configuration to the superclass untouched.
        if (Build.VERSION_CODES.LOLLIPOP <= sdk && sdk <= Build.VERSION_CODES.N_MR1) {
            val locale = MyApplication.INSTANCE.appLocale
            overrideConfiguration?.setLocale(locale)

            val fontScale = MyApplication.INSTANCE.fontScale
            overrideConfiguration?.fontScale = fontScale
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun showErrorMessage(
        responseCode: Int,
        errorTitle: String?,
        errorMessage: String?,
        dismissCallback: () -> Unit
    ) {
        when (responseCode) {
            99 -> {
                // session invalid: clear the user and return to the launch screen

                MyApplication.INSTANCE.user = null
                MyApplication.INSTANCE.accessToken = ""

                val builder = AlertDialog.Builder(this)
                builder
                    .setTitle(errorTitle)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.btn_ok) { _, _ ->
                        startActivity(Intent(this, LaunchActivity::class.java))
                        // Finishing removes this activity, so going back from LaunchActivity does
                        // not return to it.
                        finish()
                    }
                    .create()
                    .show()
            }
            else -> super.showErrorMessage(responseCode, errorTitle, errorMessage, dismissCallback)
        }
    }

    fun showBrowserDialog(url: String?) {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val view = layoutInflater.inflate(R.layout.dialog_browser, null)
        view.findViewById<Button>(R.id.open_btn).setOnClickListener {
            openExternalBrowser(url)
            dialog.dismiss()
        }
        view.findViewById<Button>(R.id.bottom_btn).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    fun openExternalBrowser(url: String?) {
        // A null URL is ignored and no intent is started.
        if (url != null) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        }
    }

}

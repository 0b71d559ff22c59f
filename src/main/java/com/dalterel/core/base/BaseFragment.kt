package com.dalterel.core.base

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

abstract class BaseFragment<T : BaseViewModel> : Fragment() {

    abstract val viewModel: T

    private var progressDialog: Dialog? = null

    /**
     * One non-cancelable spinner at a time; a second call while it shows does nothing.
     */
    fun showProgressDialog() {
        // Without this guard a second dialog would replace the reference, and the first could no
        // longer be dismissed.
        if (progressDialog?.isShowing == true) return
        // A detached fragment shows nothing.
        val context = context ?: return
        progressDialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
        // Cleared so the next call builds a fresh dialog for the current context.
        progressDialog = null
    }

    /**
     * Hands the error to the host activity's alert; nothing is shown outside a BaseAppCompatActivity.
     */
    fun showErrorMessage(responseCode: Int, errorTitle: String?, errorMessage: String?) {
        (activity as? BaseAppCompatActivity)?.showErrorMessage(responseCode, errorTitle, errorMessage) {}
    }

    /**
     * A null url does nothing.
     */
    fun openExternalBrowser(url: String?) {
        url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes, so the dialog does not outlive the fragment's window.
        hideProgressDialog()
        super.onDestroyView()
    }
}

/*
 * Maps each loading status to the fragment's progress dialog. LOADING shows the dialog, and every
 * other value, including null, hides it.
 */
package com.dalterel.hkt_health.app.home.myStep

import androidx.lifecycle.Observer
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.webservice.config.Constants

class StatusObserver<T>(private val fragment: BaseFragment<*>) : Observer<Constants.Status> {

    override fun onChanged(status: Constants.Status?) {
        status?.let {
            when (it) {
                Constants.Status.LOADING -> fragment.showProgressDialog()
                Constants.Status.DONE -> fragment.hideProgressDialog()
                Constants.Status.ERROR -> fragment.hideProgressDialog()
                else -> fragment.hideProgressDialog()
            }
            // Returning here skips the hide below, so only a null status reaches that line.
            return
        }
        fragment.hideProgressDialog()
    }
}

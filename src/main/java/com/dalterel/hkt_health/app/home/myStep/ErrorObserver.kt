/*
 * Shows each non-null Error from observed data as a message on the fragment, then resets the error
 * on the view model.
 */
package com.dalterel.hkt_health.app.home.myStep

import androidx.lifecycle.Observer
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.base.BaseViewModel
import com.dalterel.core.webservice.model.Error

class ErrorObserver<T>(
    private val fragment: BaseFragment<*>,
    private val viewModel: BaseViewModel
) : Observer<Error> {

    override fun onChanged(e: Error?) {
        e?.let {
            fragment.showErrorMessage(it.responseCode, it.errorTitle, it.errorMessage)
            // This runs only after the message is shown, and a null error skips both steps.
            viewModel.resetError()
        }
    }
}

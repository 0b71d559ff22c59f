package com.dalterel.core.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalterel.core.webservice.config.Constants
import com.dalterel.core.webservice.model.Error
import com.dalterel.core.webservice.retrofit.exception.ErrorException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    private val _status = MutableLiveData<Constants.Status>()
    val status: LiveData<Constants.Status>
        get() = _status

    private val _error = MutableLiveData<Error>()
    val error: LiveData<Error>
        get() = _error

    /** Call on the main thread, after the error has been shown. */
    fun resetError() {
        // Null, so a view that observes again does not show the same error twice.
        _error.value = null
    }

    /**
     * Runs block on the IO dispatcher in viewModelScope: LOADING first (when enabled), DONE after
     * it, or the ErrorException's error and ERROR when it throws one. Values are posted, so this
     * may be called from any thread.
     */
    fun ioLaunch(enableLoadingDialog: Boolean = true, block: suspend CoroutineScope.() -> Unit) {
        // Posted values coalesce: if block ends before the main thread runs, observers may see
        // only DONE.
        if (enableLoadingDialog) _status.postValue(Constants.Status.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
                _status.postValue(Constants.Status.DONE)
            } catch (e: ErrorException) {
                // e.error may be null, which observers get just like a reset.
                _error.postValue(e.error)
                // The error is posted first, so it is already set when ERROR is delivered.
                _status.postValue(Constants.Status.ERROR)
            }
        }
    }
}

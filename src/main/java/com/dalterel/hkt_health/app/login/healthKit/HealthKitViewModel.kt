/*
 * Holds the state for a Google Fit link screen. Whether Google Fit is installed is set by the
 * caller on the main thread. Whether a Google id already exists comes from a LoginRepository
 * lookup run through ioLaunch. Both are exposed as LiveData. It also defines the Fitness options
 * to request, which cover read access to step counts.
 */
package com.dalterel.hkt_health.app.login.healthKit

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.dalterel.core.base.BaseViewModel
import com.dalterel.hkt_health.repository.LoginRepository

class HealthKitViewModel(app: Application) : BaseViewModel(app) {
    private val repository = LoginRepository()

    private val _googleFitInstalled = MutableLiveData<Boolean>()

    private val _isGoogleIdExisted = MutableLiveData<Boolean>()
    val isGoogleIdExisted: LiveData<Boolean>
        get() = _isGoogleIdExisted

    /**
     * Read-only access to both raw and aggregated step-count deltas; no write scope is requested.
     */
    val fitnessOption: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .build()

    val googleFitInstalled: MutableLiveData<Boolean>
        get() = _googleFitInstalled

    fun setGoogleFitInstalled(install: Boolean){
        // setValue must run on the main thread.
        _googleFitInstalled.value = install
    }

    fun checkGoogleId(googleId: String?) {
        ioLaunch {
            // postValue is used because this runs inside ioLaunch; with rapid calls only the
            // latest posted result may reach observers.
            _isGoogleIdExisted.postValue(repository.checkGoogleId(googleId).isGoogleIdExisted)
        }
    }
}

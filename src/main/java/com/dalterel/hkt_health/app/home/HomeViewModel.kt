/*
 * Loads popup entries for the home screen as soon as the view model is created. The load happens
 * only when the application holds a user. The fetch runs inside ioLaunch, and its result is
 * delivered through popupList, which exposes the backing MutableLiveData itself.
 */
package com.dalterel.hkt_health.app.home

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalterel.core.base.BaseViewModel
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.repository.ConfigRepository
import com.dalterel.hkt_health.repository.StageRepository
import com.dalterel.hkt_health.webservice.response.PopupResponse

class HomeViewModel(application: Application) : BaseViewModel(application) {
    val repository = StageRepository()
    private val _popupList = MutableLiveData<List<PopupResponse>>()
    private val _myPoint = MutableLiveData<Int>()
    val popupList: MutableLiveData<List<PopupResponse>>
        get() = _popupList
    val myPoint: MutableLiveData<Int>
        get() = _myPoint

    init {
        getPopup()
    }

    private fun getPopup() {
        // postValue is used so the list can be set from whatever thread ioLaunch runs on. With no
        // user, nothing is posted and popupList stays empty.
        ioLaunch { if (MyApplication.INSTANCE.user != null) _popupList.postValue(repository.getPopUp()) }
    }

    fun getMyPoint() {
        ioLaunch {
            val repo = ConfigRepository()
            repo.getConfig()
        }
    }
}

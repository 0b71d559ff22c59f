/*
 * Holds the settings screen's unread notification count: getUnreadNotification fetches it through
 * SettingRepository and posts it, so observers of unreadNotification see each new count.
 */
package com.dalterel.hkt_health.app.home.setting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalterel.core.base.BaseViewModel
import com.dalterel.hkt_health.repository.SettingRepository

class SettingViewModel(application: Application) : BaseViewModel(application) {
    private val repository = SettingRepository()

    /**
     * Only this view model writes the count; screens read it through the read-only
     * unreadNotification.
     */
    private val _unreadNotification = MutableLiveData<Int>()
    val unreadNotification: LiveData<Int>
        get() = _unreadNotification

    /** Loads device/setting's unread count; runs on every resume, so without the loading dialog. */
    fun getUnreadNotification() {
        ioLaunch(false) {
            _unreadNotification.postValue(repository.getUnreadNotificationBubbleText())
        }
    }
}

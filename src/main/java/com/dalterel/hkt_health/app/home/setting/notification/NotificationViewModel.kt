/*
 * Reports whether the system currently lets the app post notifications: each
 * checkNotificationSetting call posts NotificationManagerCompat's answer to the LiveData returned
 * by isNotificationEnable.
 */
package com.dalterel.hkt_health.app.home.setting.notification

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.dalterel.core.base.BaseViewModel

class NotificationViewModel( application: Application) : BaseViewModel(application) {

    private val _isNotificationEnable = MutableLiveData<Boolean>()
    fun isNotificationEnable() = _isNotificationEnable

    fun checkNotificationSetting() {
        // postValue delivers the result later on the main thread, so callers observe it rather
        // than read it at once.
        _isNotificationEnable.postValue( NotificationManagerCompat.from(getApplication<Application>()).areNotificationsEnabled() )
    }
}

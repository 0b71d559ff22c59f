package com.dalterel.hkt_health.app.home.setting.marketing_info

import android.app.Application

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.dalterel.core.base.BaseViewModel
import com.dalterel.hkt_health.repository.SettingRepository
import com.dalterel.hkt_health.webservice.response.NotificationListResponse

class MarketingInfoViewModel(application: Application) : BaseViewModel(application) {
    val repository = SettingRepository()
    private val _notificationList = MutableLiveData<List<NotificationListResponse>>()
    val notificationList: MutableLiveData<List<NotificationListResponse>>
        get() = _notificationList
    private val _selectedMarketDetail = MutableLiveData<String>()
    val selectedMarketDetail: MutableLiveData<String>
        get() = _selectedMarketDetail
    private val _selectedMarketDetailName = MutableLiveData<String>()
    val selectedMarketDetailName: MutableLiveData<String>
        get() = _selectedMarketDetailName
    private val _selectedMarketDetailId = MutableLiveData<String>()
    val selectedMarketDetailId: MutableLiveData<String>
        get() = _selectedMarketDetailId
    private val _selectedMarketInfo = MutableLiveData<NotificationListResponse>()
    val selectedMarketInfo: MutableLiveData<NotificationListResponse>
        get() = _selectedMarketInfo
    var page = 1
    var lastPage = 1
    @Volatile private var loading = false

    fun getNotificationList(page: Int) {
        ioLaunch {
            val response = repository.getNotificationList(page.toString())
            _notificationList.postValue(response.data)
            lastPage = response.lastPage
        }
    }

    fun getNotificationNext() {
        // Pages are 1-based and page advances before the request, so at the last page nothing is
        // fetched; lastPage starts at 1 until the first response replaces it. One page loads at a
        // time: scrolling while it loads asks for nothing more.
        if (!loading && page < lastPage) page ++ else return
        loading = true
        ioLaunch(false) {
            try {
                val response = repository.getNotificationList(page.toString())
                // An empty or null page leaves the list and lastPage untouched, and page stays
                // advanced. The copy is made and set on the main thread, so it holds every page.
                if (response.data?.isNotEmpty() == true) withContext(Dispatchers.Main) {
                    // If no first page has loaded yet the copy is null and the new items are dropped.
                    val list = _notificationList.value?.toMutableList()
                    list?.addAll(response.data)
                    lastPage = response.lastPage
                    _notificationList.value = list
                }
            } finally {
                loading = false
            }
        }
    }

    /**
     * The row is marked read on a copy, so observers of notificationList get a new list; url and
     * name are not used here.
     */
    fun gotoMarketDetail(url: String, id: Int, name:String) {
        val list = _notificationList.value?.toMutableList()
        list?.firstOrNull {
            it.id == id
        }?.read = 1
        _notificationList.postValue(list)
        // This reads the value still held, since postValue applies later; the found item carries
        // read = 1 only if the copy shares that object.
        _selectedMarketInfo.postValue(_notificationList.value?.firstOrNull { it.id == id })
    }

    fun readNotification(id:String) {
        ioLaunch {
            repository.readNotification(id)
        }
    }


    /**
     * The first page is requested once per ViewModel, so reopening the screen from a kept instance
     * does not reload it.
     */
    init {
        getNotificationList(1)
    }


}

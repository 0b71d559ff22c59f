package com.dalterel.hkt_health.app.home.my_point_profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalterel.core.base.BaseViewModel
import com.dalterel.hkt_health.repository.MyPointRepository
import com.dalterel.hkt_health.webservice.response.MyPointResponse

class MyPointViewModel(application: Application) : BaseViewModel(application) {
    private val repository = MyPointRepository()

    private val _pointHistoryList = MutableLiveData<List<MyPointResponse>>()
    val pointHistoryList: LiveData<List<MyPointResponse>>
        get() = _pointHistoryList

    private val _pointHistoryId = MutableLiveData<Int>()
    val pointHistoryId: LiveData<Int>
        get() = _pointHistoryId

    /**
     * Loads user/history from page 1, appending each page to the list shown, while the server's
     * last_page says pages remain; the screen has no scroll hook, so the next page follows the
     * previous one as soon as it has arrived.
     */
    init {
        ioLaunch {
            val list = mutableListOf<MyPointResponse>()
            var page = 1
            do {
                val response = repository.getHistoryList(page.toString())
                list.addAll(response.data.orEmpty())
                _pointHistoryList.postValue(list.toList())
            } while (page++ < response.lastPage)
        }
    }

    /** A history row's tap (recyclerview_my_point_history); the fragment then opens the history page. */
    fun onPointHistoryClick(point: MyPointResponse) {
        _pointHistoryId.postValue(point.id)
    }
}

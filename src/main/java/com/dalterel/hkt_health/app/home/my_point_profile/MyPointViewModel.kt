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
     * Holds every page loaded so far. Each post sends a copy made by toList(), so later appends
     * never change a list an observer already has.
     */
    private val list = mutableListOf<MyPointResponse>()
    private var page = 0
    /**
     * Starts at 1 so the first request can run before the server has reported last_page.
     */
    private var lastPage = 1
    @Volatile private var loading = false

    init {
        getPointHistoryNext()
    }

    /**
     * Loads the next page of user/history (page 1 first) and appends it to the list shown, while
     * the server's last_page says pages remain; MyPointFragment calls this when the list reaches
     * its end. One page loads at a time.
     */
    fun getPointHistoryNext() {
        if (loading || page >= lastPage) return
        loading = true
        // Only the first page (page == 0) shows the loading dialog; later pages load quietly while
        // the user scrolls.
        ioLaunch(page == 0) {
            try {
                // Server pages count from 1. For example, with page 2 of lastPage 3, this asks for
                // "3"; then page == lastPage, which stops further loads.
                val response = repository.getHistoryList((page + 1).toString())
                list.addAll(response.data.orEmpty())
                lastPage = response.lastPage
                // Advances only after a successful response; if the call throws, the same page is
                // requested next time.
                page++
                _pointHistoryList.postValue(list.toList())
            } finally {
                // Cleared even when the request throws, or no further page could ever load.
                loading = false
            }
        }
    }

    /** A history row's tap (recyclerview_my_point_history); the fragment then opens the history page. */
    fun onPointHistoryClick(point: MyPointResponse) {
        _pointHistoryId.postValue(point.id)
    }
}

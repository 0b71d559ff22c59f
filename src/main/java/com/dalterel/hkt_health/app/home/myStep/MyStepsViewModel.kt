/*
 * Runs the step sync and the rating submission through BaseViewModel.ioLaunch, so each one shows
 * LOADING and ends in DONE or ERROR. Results are wrapped in Event, so each is handled once even
 * when an observer subscribes again.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalterel.core.base.BaseViewModel
import com.dalterel.framework.utility.Event
import com.dalterel.framework.webservice.response.HomeResponse
import com.dalterel.hkt_health.repository.ConfigRepository
import com.dalterel.hkt_health.webservice.response.SubmitSurveyResponse

/** MyStepsFragment's own view model (HomeViewModel would load user/popup a second time). */
class MyStepsViewModel(application: Application) : BaseViewModel(application) {
    val home = MutableLiveData<Event<HomeResponse>>()
    val survey = MutableLiveData<Event<SubmitSurveyResponse>>()

    /** Posts the encrypted step payload, then loads home/home. */
    fun syncSteps(payload: suspend () -> Pair<String, String>) {
        // The payload is built on the IO thread; if getStepsSync throws, getHome isn't called.
        ioLaunch { ConfigRepository().run { payload().let { getStepsSync(it.first, it.second) }; home.postValue(Event(getHome())) } }
    }

    fun submitRating(rating: String, feedback: String) {
        ioLaunch { survey.postValue(Event(ConfigRepository().getRating(rating, feedback))) }
    }
}

/*
 * Sends a rating with feedback through SubmitSurveyRepository inside ioLaunch, then posts the
 * numeric rating and the repository's response to LiveData for the rating screen to observe.
 */
package com.dalterel.hkt_health.app.home.setting.rating

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalterel.core.base.BaseViewModel
import com.dalterel.hkt_health.repository.SubmitSurveyRepository
import com.dalterel.hkt_health.webservice.response.SubmitSurveyResponse

class RatingViewModel(application: Application) : BaseViewModel(application) {
    val repository = SubmitSurveyRepository()

    private val _submitResponse = MutableLiveData<SubmitSurveyResponse>()
    val submitResponse: MutableLiveData<SubmitSurveyResponse>
        get() = _submitResponse


    private val _submittedRating = MutableLiveData<Int>()
    val submittedRating: MutableLiveData<Int>
        get() = _submittedRating


    fun submitRating(rating: String, feedback: String) {
        ioLaunch {
            val response = repository.submitSurvey(rating, feedback)

            // A rating that does not parse as an integer throws here after the survey was already
            // sent, so neither value is posted.
            _submittedRating.postValue(rating.toInt())
            _submitResponse.postValue(response)

        }
    }
}

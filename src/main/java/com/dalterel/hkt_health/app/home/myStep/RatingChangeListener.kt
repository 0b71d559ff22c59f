/*
 * Rating bar listener for the survey dialog. It shows or hides the feedback section and mirrors
 * the chosen score as a whole number.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.util.Log
import android.view.View
import android.widget.RatingBar
import com.dalterel.hkt_health.databinding.DialogNpsSurveyBinding

class RatingChangeListener(private val binding: DialogNpsSurveyBinding) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        Log.d("rating_bar","start change")
        // Feedback is only asked for ratings below full marks
        if(rating<5) binding.feedbackLy.visibility= View.VISIBLE
        else binding.feedbackLy.visibility= View.GONE
        // toInt truncates, so a half-star rating of 3.5 is shown as 3.
        binding.rateMarkTxt.text = rating.toInt().toString()
    }
}

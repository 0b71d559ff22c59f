/*
 * Runs the app-rating screen, where the user picks a score, may add feedback text, and submits
 * both through RatingViewModel. The view model's status and error LiveData drive a progress dialog
 * and error messages, and their observers are attached when the view model is first accessed. A
 * flag on MyApplication.INSTANCE decides at view creation whether the form or the thank-you panel
 * shows. The flag is set once a submit response reports save, and the submitted score then picks
 * the thank-you title and message.
 */
package com.dalterel.hkt_health.app.home.setting.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.MaterialToolbar
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.webservice.config.Constants
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.databinding.FragmentRatingBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import com.dalterel.hkt_health.webservice.response.SubmitSurveyResponse

class RatingFragment : BaseFragment<RatingViewModel>() {
    lateinit var binding: FragmentRatingBinding

    /**
     * The view model is built on first access, and its observers are tied to viewLifecycleOwner,
     * so that first access has to come after the fragment's view lifecycle exists, as it does in
     * onCreateView.
     */
    override val viewModel: RatingViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(RatingViewModel::class.java).also { model ->
            model.status.observe(viewLifecycleOwner, Observer { status ->

                when (status) {
                    // LOADING shows the dialog, and every other status, including null, hides it.
                    Constants.Status.LOADING -> showProgressDialog()
                    Constants.Status.DONE, Constants.Status.ERROR -> hideProgressDialog()
                    else -> hideProgressDialog()
                }
            })

            // Null errors are skipped. A shown error is passed to resetError so the same error is
            // not displayed again.
            model.error.observe(viewLifecycleOwner, Observer { error ->
                error?.let {
                    showErrorMessage(it.responseCode, it.errorTitle, it.errorMessage)
                    model.resetError()
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is not attached to the container here. Setting lifecycleOwner lets LiveData
        // bound in the layout update the views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating, container, false)
        binding.lifecycleOwner = this@RatingFragment
        setupToolbar(binding.toolbar)

        // The display text holds the score as a truncated integer, so 7.5 shows "7". That text is
        // the value submitted later.
        binding.ratingBar.setOnRatingChangeListener { ratingBar, rating ->
            binding.rateDisplayText.text = rating.toInt().toString()
            // A score of 0 only restyles the button as disabled and leaves the feedback section's
            // visibility as it was.
            if(rating == 0f){
                binding.submitBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_disable_button)
                binding.submitBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDisableText))
            } else if(rating > 0 && rating <= 5){
                binding.submitBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_orange_full_8r)
                binding.submitBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                binding.feedbackSection.visibility = View.VISIBLE
            } else {
                binding.submitBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_orange_full_8r)
                binding.submitBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                binding.feedbackSection.visibility = View.GONE
            }
        }

        binding.submitBtn.setOnClickListener {
            // The score is read from the display text rather than the bar and logged as a user
            // property before the submit call.
            AppAnalytics.getInstance().logUserProperties("NPS_Score", binding.rateDisplayText.text.toString())
            viewModel.submitRating(binding.rateDisplayText.text.toString(), binding.feedbackEditText.text.toString())
            binding.feedbackEditText.clearFocus()
            // The feedback field is cleared only after its text has been handed to submitRating.
            binding.feedbackEditText.setText(null)
        }

        // Checked on every view creation, so a screen reopened after a saved submission shows the
        // completed message instead of the form.
        if(MyApplication.INSTANCE.isRatingSubmitted){
            binding.normalState.visibility = View.GONE
            binding.submitState.visibility = View.VISIBLE
            binding.thankYouTitle.text = resources.getString(R.string.thank_you_for_your_feedback)
            binding.thankYouMessage.text = getString(R.string.thank_you_message_complete)
        } else {
            binding.normalState.visibility = View.VISIBLE
            binding.submitState.visibility = View.GONE
        }

        viewModel.submitResponse.observe(viewLifecycleOwner, object: Observer<SubmitSurveyResponse> {
            override fun onChanged(response: SubmitSurveyResponse) {
                // Set only when the server saved the rating.
                if(response.save){
                    MyApplication.INSTANCE.isRatingSubmitted = true
                    binding.normalState.visibility = View.GONE
                    binding.submitState.visibility = View.VISIBLE

                    // Thank-you texts depend on the submitted score band
                    viewModel.submittedRating.observe(viewLifecycleOwner, object: Observer<Int>{
                        override fun onChanged(rating: Int?) {
                            // The message uses three bands and the title uses two, so a 7 gets the
                            // 6_8 message with the 6_above title, a 9 gets the 9_above message,
                            // and a 4 gets both 5_below texts.
                            binding.thankYouMessage.text = if(viewModel.submittedRating.value!! >= 9) getString(R.string.thank_you_message_9_above) else if(viewModel.submittedRating.value!! <= 5) getString(R.string.thank_you_message_5_below) else getString(R.string.thank_you_message_6_8)
                            binding.thankYouTitle.text = if(rating!! >= 6) getString(R.string.thank_you_title_6_above) else if(rating <= 5) getString(R.string.thank_you_title_5_below) else getString(R.string.thank_you_title_5_below)
                        }
                    })


                } else {
                    // An unsaved response puts the form back so the user can submit again.
                    binding.normalState.visibility = View.VISIBLE
                    binding.submitState.visibility = View.GONE
                }
            }
        })

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        // The host must be an AppCompatActivity for the cast to succeed. The navigation arrow
        // sends a back press to the activity.
        val activity = (activity as AppCompatActivity)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_back_light)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setTitle(activity.getString(R.string.rate_our_app))

        toolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }

    companion object {
        fun newInstance(): RatingFragment {
            // The new instance is created without arguments, the same as the one getFragment
            // returns.
            return RatingFragment()
        }
    }

}

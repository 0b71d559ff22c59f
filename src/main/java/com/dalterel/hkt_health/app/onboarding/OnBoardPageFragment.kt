/*
 * Shows one onboarding page whose title, body text, animation and last-page flag come from its
 * arguments bundle, and moves the user onward from it. The view model is built lazily; on first
 * read it subscribes to status (show or hide the progress dialog) and error (show a message, then
 * reset). Because those observers use viewLifecycleOwner, the first read of viewModel must happen
 * while the fragment has a view. On the last page the start button leaves onboarding. On other
 * pages it advances the host activity's ViewPager. The skip button always leaves. Leaving picks
 * login or home from MyApplication state and then finishes the activity.
 */
package com.dalterel.hkt_health.app.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.webservice.config.Constants
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.home.HomeActivity
import com.dalterel.hkt_health.app.login.LoginActivity
import com.dalterel.hkt_health.databinding.FragmentOnBoardPageBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import androidx.core.os.bundleOf

class OnBoardPageFragment : BaseFragment<OnBoardViewModel>() {

    /**
     * Assigned in onCreateView; onResume reads it, so it relies on the view having been created
     * first.
     */
    lateinit var binding :FragmentOnBoardPageBinding
    companion object {
        fun newInstance(): OnBoardPageFragment {
            return OnBoardPageFragment()
        }
    }
    override val viewModel: OnBoardViewModel by lazy {
        // create is called directly, not through a ViewModelProvider store, so each fragment
        // instance builds its own view model.
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(OnBoardViewModel::class.java).apply {
            status.observe(viewLifecycleOwner, Observer { status ->
                when (status) {
                    Constants.Status.LOADING -> {
                        this@OnBoardPageFragment.showProgressDialog()
                    }
                    Constants.Status.DONE -> {
                        this@OnBoardPageFragment.hideProgressDialog()
                    }
                    else -> {
                        this@OnBoardPageFragment.hideProgressDialog()
                    }
                }
            })
            error.observe(viewLifecycleOwner, Observer { error ->
                if (error != null) {
                    this@OnBoardPageFragment.showErrorMessage(error.responseCode, error.errorTitle, error.errorMessage)
                    this.resetError()
                }

            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Analytics is initialized before super.onCreate, so it is ready for the screen-view log
        // in onCreateView.
        AppAnalytics.init(requireContext())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_board_page, container, false)
        binding.lifecycleOwner = this

        // Each argument is applied only when its key is present; a missing key leaves that view as
        // the layout defines it. The title is also used to name the logged screen view.
        if (arguments?.containsKey("title") == true) {
            binding.cardTitle.text = arguments?.getString("title")
            AppAnalytics.getInstance().logScreenView("On boarding: ${arguments?.getString("title")}")
        }

        if (arguments?.containsKey("content") == true) {
             binding.cardContent.text =  arguments?.getString("content")
        }

        if (arguments?.containsKey("img") == true) {
             // The key is known to be present here, so the 0 default only covers a null arguments
             // bundle.
             val img = arguments?.getInt("img") ?: 0
            binding.cardImg.setAnimation(img)
        }

        // The adapter sets isLastPage true when position + 1 equals the title count. If the key is
        // absent, the start button gets no click listener at all.
        if (arguments?.containsKey("isLastPage") == true) {
            if (arguments?.getBoolean("isLastPage") == true){
                binding.startBtn.text = getString(R.string.get_started)
                // INVISIBLE hides the skip button on the last page but keeps its space in the
                // layout.
                binding.skipBtn.visibility = View.INVISIBLE
                binding.startBtn.setOnClickListener {
                    // A token with no user goes to login; every other case goes to home. The
                    // onboarding activity is finished either way.
                    if (MyApplication.INSTANCE.user == null && MyApplication.INSTANCE.accessToken.isNotEmpty()){
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        startActivity(intent)
                    }else {
                        val intent = Intent(requireContext(), HomeActivity::class.java)
                        startActivity(intent)
                    }
                    requireActivity().finish()
                }
            }else{
                // Advance the hosting activity's pager to the next page
                binding.startBtn.setOnClickListener {
                    // The host activity must contain a ViewPager with id view_pager. From page 0
                    // the pager moves to page 1.
                    val viewpager = requireActivity().findViewById<ViewPager>(R.id.view_pager)
                    viewpager.currentItem = viewpager.currentItem+1
                }

            }
        }
        // Set on every page, including the last, where the button is invisible. The routing
        // matches the start button. Only the home path logs the Get_Started event, with an empty
        // bundle.
        binding.skipBtn.setOnClickListener {
            if (MyApplication.INSTANCE.user == null && MyApplication.INSTANCE.accessToken.isNotEmpty()){
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            }else {
                AppAnalytics.getInstance().logEvent("Get_Started",
                    bundleOf())
                val intent = Intent(requireContext(), HomeActivity::class.java)
                startActivity(intent)

            }
            // Finishing the onboarding activity means back navigation from login or home does not
            // return here.
            requireActivity().finish()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The adapter resumes only the current fragment, so the animation starts again each time
        // this page becomes the visible one.
        binding.cardImg.playAnimation()
    }

}

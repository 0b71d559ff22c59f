package com.dalterel.hkt_health.app.login.healthKit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dalterel.core.base.BaseFragment
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.home.HomeActivity
import com.dalterel.hkt_health.app.home.myStep.ErrorObserver
import com.dalterel.hkt_health.app.home.myStep.StatusObserver
import com.dalterel.hkt_health.databinding.FragmentHealthKitBinding

/**
 * The step-source screen: an intro card and a start button. Where steps come from Google Fit
 * (stepSensorType "google"), start first gets the Fit read permission through Google sign-in and
 * checks that the account's id is not bound to another member (login/check_google_id); otherwise,
 * or once that passes, home opens.
 */
class HealthKitFragment : BaseFragment<HealthKitViewModel>() {
    companion object {
        /**
         * Ties the sign-in result in onActivityResult back to this request.
         */
        private const val REQUEST_FIT_PERMISSION = 1001
        fun newInstance() = HealthKitFragment()
    }

    lateinit var binding: FragmentHealthKitBinding

    /** Lazy, so the observers attach on first access, after the view exists (viewLifecycleOwner). */
    override val viewModel: HealthKitViewModel by lazy {
        // create() builds a new instance outside any ViewModelStore, so each fragment instance
        // gets its own view model, and the view model's state does not outlive the fragment.
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(HealthKitViewModel::class.java).also { model ->
                model.status.observe(viewLifecycleOwner, StatusObserver<Unit>(this))
                model.error.observe(viewLifecycleOwner, ErrorObserver<Unit>(this, model))
                // true: the Google account is already bound to another member, so the user stays
                // here to pick another; false (or no answer) goes on to home.
                model.isGoogleIdExisted.observe(viewLifecycleOwner, Observer { existed ->
                    if (existed == true) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.google_id_existed)
                            .setPositiveButton(R.string.btn_ok, null)
                            .show()
                    } else {
                        gotoHome()
                    }
                })
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_health_kit, container, false)
        binding.lifecycleOwner = this
        // First access of viewModel, so the observers attach here. It must come before the next
        // lines, which read googleFitInstalled.value.
        viewModel.setGoogleFitInstalled(MyApplication.INSTANCE.stepSensorType == "google")
        binding.cardTitle.setText(R.string.health_kit_title)
        binding.cardContent.setText(if (viewModel.googleFitInstalled.value == true) R.string.health_kit_content_google else R.string.health_kit_content_sensor)
        binding.startBtn.setOnClickListener {
            // The Google path needs the Fit permission and the id check before home; the sensor
            // path goes straight to home.
            if (viewModel.googleFitInstalled.value == true) requestFitPermission() else gotoHome()
        }
        return binding.root
    }

    private fun requestFitPermission() {
        val account = GoogleSignIn.getAccountForExtension(requireContext(), viewModel.fitnessOption)
        if (GoogleSignIn.hasPermissions(account, viewModel.fitnessOption)) {
            // The permission is already held, so no dialog is needed; the id is checked at once.
            viewModel.checkGoogleId(account.id)
        } else {
            // The answer comes back through onActivityResult with REQUEST_FIT_PERMISSION.
            GoogleSignIn.requestPermissions(this, REQUEST_FIT_PERMISSION, account, viewModel.fitnessOption)
        }
    }

    /** The sign-in flow's answer: once granted, the signed-in account's id is checked. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or denial leaves the user on this screen, and start can be pressed again.
        if (requestCode == REQUEST_FIT_PERMISSION && resultCode == Activity.RESULT_OK) {
            // The account is looked up again, because sign-in may have changed it since
            // requestFitPermission.
            viewModel.checkGoogleId(GoogleSignIn.getAccountForExtension(requireContext(), viewModel.fitnessOption).id)
        }
    }

    private fun gotoHome() {
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        // Finished, so back from home does not return to this screen.
        requireActivity().finish()
    }
}

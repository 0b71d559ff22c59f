/*
 * Shows the login and sign-up entry screen: both buttons log an analytics event and open
 * LoginWebActivity, and the terms text below them is built from HTML filled with links from the
 * app config. Link taps in that text go to WebViewActivity instead of the default link handling.
 * The view model is made lazily, and its first read wires its loading status to the progress
 * dialog and its errors to an error message. AppAnalytics is initialised in onCreate, before any
 * event in this class is logged.
 */
package com.dalterel.hkt_health.app.login

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.webservice.config.Constants
import com.dalterel.core.webservice.model.Error
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.login.loginWeb.LoginWebActivity
import com.dalterel.hkt_health.databinding.FragmentLoginBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import com.dalterel.hkt_health.webview.WebViewActivity
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class LoginFragment : BaseFragment<LoginViewModel>() {
    companion object {
        fun newInstance() = LoginFragment()
    }

    /**
     * Observers use viewLifecycleOwner, so this property must first be read while the fragment's
     * view exists; reading it earlier or after the view is destroyed throws.
     */
    override val viewModel: LoginViewModel by lazy {
        val model = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(LoginViewModel::class.java)
        // Show the progress dialog only while loading
        model.status.observe(viewLifecycleOwner, Observer<Constants.Status> { status ->
            when (status) {
                Constants.Status.LOADING -> showProgressDialog()
                Constants.Status.DONE -> hideProgressDialog()
                Constants.Status.ERROR -> hideProgressDialog()
                else -> hideProgressDialog()
            }
        })
        model.error.observe(viewLifecycleOwner, Observer<Error> { error ->
            if (error != null) {
                showErrorMessage(error.responseCode, error.errorTitle, error.errorMessage)
                // Clearing the error after it is shown keeps LiveData from handing the same error
                // to a later observer, which would show it twice.
                model.resetError()
            }
        })
        model
    }
    lateinit var binding: FragmentLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // init must run before getInstance is called, here and in the click listeners.
        AppAnalytics.init(requireContext())
        AppAnalytics.getInstance().logScreenView("Login/Signup")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        // Lets binding expressions in the layout observe LiveData with this fragment's lifecycle.
        binding.lifecycleOwner = this

        binding.btnLogin.setOnClickListener {
            AppAnalytics.getInstance().logEvent("Login", bundleOf())
            val intent = Intent(requireContext(), LoginWebActivity::class.java)
            startActivity(intent)
        }

        // Sign-up opens the same LoginWebActivity as login; only the logged event name differs.
        binding.btnRegister.setOnClickListener {
            AppAnalytics.getInstance().logEvent("Signup", bundleOf())
            val intent = Intent(requireContext(), LoginWebActivity::class.java)
            startActivity(intent)
        }
        if (MyApplication.INSTANCE.appLanguage == "en") {
            // The string resource takes five format arguments, filled in order from the config
            // values; Html.fromHtml turns its anchors into URLSpans, which the steps below keep.
            binding.tcText.text = Html.fromHtml(getString(R.string.by_clicking_login_with_the_club_i_am_at_least_18_years_old_and_agree_to_the_terms_of_use, MyApplication.INSTANCE.config?.clubTnC, MyApplication.INSTANCE.config?.clubPrivacy, MyApplication.INSTANCE.config?.termsOfUse, MyApplication.INSTANCE.config?.privacyPolicy, MyApplication.INSTANCE.config?.tncUrl));
        } else {
            binding.tcText.text = Html.fromHtml(getString(R.string.by_clicking_login_with_the_club_i_am_at_least_18_years_old_and_agree_to_the_terms_of_use, MyApplication.INSTANCE.config?.clubTnC, MyApplication.INSTANCE.config?.clubPrivacy, MyApplication.INSTANCE.config?.termsOfUse, MyApplication.INSTANCE.config?.privacyPolicy, MyApplication.INSTANCE.config?.tncUrl));
        }

        // Links any plain URLs left in the text besides the HTML anchors. Linkify drops the
        // anchors' spans when it finds one, so they are put back from a copy taken before.
        val anchors = SpannedString(binding.tcText.text)
        Linkify.addLinks(binding.tcText, Linkify.ALL)
        binding.tcText.text = SpannableString(binding.tcText.text).apply {
            anchors.getSpans(0, anchors.length, URLSpan::class.java).forEach { setSpan(it, anchors.getSpanStart(it), anchors.getSpanEnd(it), 0) }
        }
        binding.tcText.movementMethod =
                BetterLinkMovementMethod.newInstance().setOnLinkClickListener { _, url ->
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    // title is passed as the string resource ID, an Int, not as resolved text.
                    intent.putExtra("title", R.string.terms_of_use)
                    startActivity(intent)
                    // Returning true marks the click as handled, so the default action of opening
                    // the URL does not run.
                    true
                }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}

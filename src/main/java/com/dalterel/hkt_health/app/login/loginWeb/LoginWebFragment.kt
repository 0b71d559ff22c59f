/*
 * Shows a sign-in page in a WebView and watches every page that starts loading for a callback URL
 * carrying a "code" query value. That code, together with the step sensor type, is handed to the
 * view model's login. When the view model publishes a current user, the member id is hashed and
 * sent to analytics as two properties, and the app moves to HealthKitActivity in a fresh task. The
 * view model's status and error LiveData drive the progress dialog and error messages. The view
 * model is first read in onCreateView, so its observers are tied to the view lifecycle that exists
 * at that point.
 */
package com.dalterel.hkt_health.app.login.loginWeb

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.webservice.config.Constants
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.login.healthKit.HealthKitActivity
import com.dalterel.hkt_health.databinding.FragmentLoginWebBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import java.security.MessageDigest
import timber.log.Timber

/**
 * This fragment allows user to login with their credentials.
 */
class LoginWebFragment : BaseFragment<LoginWebViewModel>() {

    companion object {
        fun newInstance() = LoginWebFragment()
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLoginWebBinding

    /**
     * create is called on the factory directly rather than through a ViewModelProvider, so the
     * model is not kept in a ViewModelStore and belongs to this fragment instance.
     */
    override val viewModel: LoginWebViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory
            .getInstance(requireActivity().application)
            .create(LoginWebViewModel::class.java)
            .apply {
                this.let { viewModel ->
                    status.observe(viewLifecycleOwner, {
                        // Only LOADING shows the dialog; DONE, ERROR and any other status hide it.
                        when (it) {
                            Constants.Status.LOADING -> {
                                showProgressDialog()
                            }
                            Constants.Status.DONE,
                            Constants.Status.ERROR -> {
                                hideProgressDialog()
                            }
                            else -> {
                                hideProgressDialog()
                            }
                        }
                    })

                    // Null values are ignored and resetError runs after the message is shown, so a
                    // cleared error shows nothing.
                    error.observe(viewLifecycleOwner, {
                        if (it != null) {
                            showErrorMessage(it.responseCode, it.errorTitle, it.errorMessage)
                            viewModel.resetError()
                        }
                    })


                }
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_web, container, false)

        // Allows LiveData to observe changes for data binding
        binding.lifecycleOwner = this

        setupToolbar(binding.toolbar)

        // Each emitted URL replaces both clients and wipes cache, history and cookies before
        // loading, so nothing from an earlier session reaches the sign-in page.
        viewModel.loginUrl.observe(viewLifecycleOwner, {
            // Starting at 1 of 100 keeps the bar from looking empty until the first
            // onProgressChanged arrives.
            binding.progressBar.progress = 1
            binding.progressBar.max = 100
            binding.webview.webViewClient = object : WebViewClient() {

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // The request is loaded into this WebView by hand, so true tells the WebView
                    // not to load it again.
                    view?.loadUrl(
                        request?.url.toString()
                    )

                    return true
                }

                // Picks up the authorization code once the callback page starts loading.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    url?.let {
                        binding.progressBar.visibility = View.VISIBLE
                        if (it.contains("auth/callback")) {
                            // The query is read from the url that matched the check above; the
                            // WebView's current URL may still be the page before.
                            val urlQuerySanitizer = UrlQuerySanitizer(it)
                            Timber.i("parameter List = %s", urlQuerySanitizer.parameterList.size)
                            Timber.i("login code received")
                            // This runs each time a matching page starts loading, so a repeated
                            // callback load calls login again.
                            viewModel.login(
                                urlQuerySanitizer.getValue("code"),
                                getStepSensorType()
                            )
                        }

                    }


                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.progressBar.visibility = View.GONE
                    super.onPageFinished(view, url)
                }

            }

            // These clears run before loadUrl below, so the sign-in page starts with no stored
            // session.
            binding.webview.clearCache(true)
            binding.webview.clearHistory()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().removeSessionCookies(null)


            // flush writes the cookie removals to persistent storage instead of leaving them only
            // in memory.
            CookieManager.getInstance().flush()

            binding.webview.settings.javaScriptEnabled = true
            binding.webview.webChromeClient = object : WebChromeClient() {
                // newProgress runs from 0 to 100, which matches the max set above.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                }
            }
            binding.webview.loadUrl(it)
        })
        // Checked once at view creation: if the WebView already holds a callback URL, its query is
        // only logged.
        binding.webview.url?.let {
            Timber.i(it)
            if (it.contains("auth/callback")) {
                val urlQuerySanitizer = UrlQuerySanitizer(it)
                Timber.i("paramete List = %s", urlQuerySanitizer.parameterList.toString())

            }

        }

        viewModel.currentUser.observe(viewLifecycleOwner, {
            it?.let {
                Timber.i("currentuser = %s", MyApplication.INSTANCE.user?.name)
                Timber.i("hash member = %s", sha256Hex(it.clubMemberId))
                // A SHA-256 hex string has 64 characters, so the first property gets characters 0
                // to 31 and the second gets 32 to 63.
                AppAnalytics.getInstance().logUserProperties(
                    "Hashed_Member_ID1",
                    sha256Hex(it.clubMemberId).substring(0, 32)
                )
                AppAnalytics.getInstance().logUserProperties(
                    "Hashed_Member_ID2",
                    sha256Hex(it.clubMemberId).substring(32)
                )
                // resetData runs before navigating away from the sign-in screen.
                viewModel.resetData()
                // CLEAR_TASK with NEW_TASK removes the current task, so Back cannot return to this
                // screen; finish also ends the host activity.
                startActivity(Intent(requireContext(), HealthKitActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })

                requireActivity().finish()
            }
        })


        return binding.root
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        // The host must be an AppCompatActivity; any other host makes this cast throw
        // ClassCastException.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_back_light)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.supportActionBar?.title = null
        // The toolbar's back arrow behaves like the system Back key.
        toolbar.setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the named package is missing, which selects
     * "sensor"; if it is installed, "google" is chosen. The outer catch swallows anything else,
     * and then the value already stored on MyApplication is returned.
     */
    fun getStepSensorType(): String {
        try {
            try {
                requireContext().packageManager.getPackageInfo(
                    "com.google.android.apps.fitness",
                    PackageManager.GET_ACTIVITIES
                )
                MyApplication.INSTANCE.stepSensorType = "google"

            } catch (e: Exception) {
                MyApplication.INSTANCE.stepSensorType = "sensor"

            }
        } catch (e: Throwable) {
        }
        return MyApplication.INSTANCE.stepSensorType
    }

    /**
     * Analytics is initialised on every start, before super.onStart and before any user property
     * can be logged.
     */
    override fun onStart() {
        AppAnalytics.init(requireContext())
        super.onStart()
    }

    /**
     * A null id skips hashing and returns an empty string.
     */
    private fun sha256Hex(memberId: String?): String {
        var hashedMemberId = ""
        memberId?.let {
            val bytes = MessageDigest
                .getInstance("SHA-256")
                .digest(it.toByteArray())
            Timber.i("hashed id $bytes")
            Timber.i("hashed id ${toHex(bytes)}")
            hashedMemberId = toHex(bytes)
        }
        return hashedMemberId
    }

    private fun toHex(byteArray: ByteArray): String {
        val result = StringBuilder()
        for (byte in byteArray) {
            // Masking with 0xff turns a signed byte into 0 to 255, so byte -1 becomes 255, written
            // "ff".
            val value = byte.toInt() and 0xff
            val hexValue = Integer.toHexString(value)
            // Values below 16 give one digit and get a leading zero: byte 10 gives "a", written
            // "0a". Every byte therefore becomes two characters, and 32 digest bytes make 64.
            if (hexValue.length == 1) {
                result.append("0").append(hexValue)
            } else {
                result.append(hexValue)
            }
        }
        return result.toString()
    }

}

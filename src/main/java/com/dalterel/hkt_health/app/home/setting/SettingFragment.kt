/*
 * Builds the settings screen: it inflates a data-bound layout, wires each tile to an analytics
 * event and an intent, and shows an unread-notification badge. The intents open web pages, other
 * settings activities, the dialer, mail, the share sheet, social links and the system app
 * settings. State comes from two places: the app-wide config on MyApplication.INSTANCE, read fresh
 * on each click, and a SettingViewModel whose status, error and unread count drive the progress
 * dialog, error messages and badge. The view model is created on first access in onCreateView, and
 * onResume asks it for the unread count, so the badge is refetched whenever the screen returns to
 * the foreground.
 */
package com.dalterel.hkt_health.app.home.setting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.webservice.config.Constants
import com.dalterel.hkt_health.LaunchActivity
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.home.setting.marketing_info.MarketingInfoActivity
import com.dalterel.hkt_health.app.home.setting.notification.NotificationActivity
import com.dalterel.hkt_health.app.home.setting.rating.RatingActivity
import com.dalterel.hkt_health.databinding.FragmentSettingBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import com.dalterel.hkt_health.webview.WebViewActivity

class SettingFragment : BaseFragment<SettingViewModel>() {
    /**
     * Set in onCreateView before any listener or observer uses it; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: FragmentSettingBinding
    companion object {
        fun newInstance() = SettingFragment()
    }

    /**
     * The view model is built lazily, once per fragment; its observers bind to the fragment, not
     * to one view, so they still work when the view is recreated.
     */
    private val viewModelHolder = lazy {
        // AndroidViewModelFactory.create instantiates the model directly instead of going through
        // the fragment's ViewModelStore, so a recreated fragment builds a fresh model.
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(SettingViewModel::class.java).also { model ->
                model.status.observe(this, Observer { status ->
                    when (status) {
                        // Only LOADING shows the progress dialog; DONE, ERROR and any other status
                        // hide it.
                        Constants.Status.LOADING -> showProgressDialog()
                        Constants.Status.DONE -> hideProgressDialog()
                        Constants.Status.ERROR -> hideProgressDialog()
                        else -> hideProgressDialog()
                    }
                })

                model.error.observe(this, Observer { error ->
                    error?.let {
                        // The let skips null values, and the error is reset after it is shown, so
                        // a cleared error shows no message.
                        showErrorMessage(it.responseCode, it.errorTitle, it.errorMessage)
                        model.resetError()
                    }
                })
            }
    }

    /**
     * The first read of this getter runs the lazy block above; the earliest read here is the
     * unread-count observer in onCreateView.
     */
    override val viewModel: SettingViewModel
        get() = viewModelHolder.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
        binding.lifecycleOwner = this
        setupToolbar(binding.toolbar)
        // config may be null, so every click below reads it with safe calls.
        binding.config = MyApplication.INSTANCE.config

        binding.aboutClubTile.setOnClickListener {
            AppAnalytics.getInstance()
                .logEvent("Setting_Menu_Click", bundleOf("Setting_menu_section" to "About The Club"))
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            // A missing config passes a null url extra, and the activity is started anyway.
            intent.putExtra("url", MyApplication.INSTANCE.config?.aboutUrl)
            startActivity(intent)
        }

        binding.marketingInfoTile.setOnClickListener {
            AppAnalytics.getInstance()
                .logEvent("Setting_Menu_Click", bundleOf("Setting_menu_section" to "Marketing Information"))
            val intent = Intent(requireContext(), MarketingInfoActivity::class.java)
            startActivity(intent)
        }

        // Badge rule: counts above 99 show "99+" (150 gives "99+"), other non-zero counts show the
        // number (5 gives "5"), and 0 hides the dot with INVISIBLE, so it keeps its layout space.
        viewModel.unreadNotification.observe(viewLifecycleOwner) {
            if (it > 99){
                binding.unreadDot.text = "99+"
                binding.unreadDot.visibility = View.VISIBLE
            } else if(it != 0){
                binding.unreadDot.visibility = View.VISIBLE
                binding.unreadDot.text = it.toString()
            } else {
                binding.unreadDot.visibility = View.INVISIBLE
            }
        }
        binding.notificationTile.setOnClickListener {
            AppAnalytics.getInstance()
                .logEvent("Setting_Menu_Click", bundleOf("Setting_menu_section" to "Notification"))
            val intent = Intent(requireContext(), NotificationActivity::class.java)
            startActivity(intent)
        }

        // The tile is shown only from Android 10 (API 29, Q) upward.
        if (runningQorNot()){
            binding.healthKitTile.visibility = View.VISIBLE
        }else{
            binding.healthKitTile.visibility = View.GONE
        }

        binding.healthKitTile.setOnClickListener {
            // Opens the system app-details screen, as a new task, for the package named in the
            // Uri.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", "hk.com.theclub.health", null)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        binding.languageTile.setOnClickListener {
            val languageList = arrayOf(resources.getString(R.string.english), resources.getString(R.string.traditional_chinese))


            // checked is the selected row, 0 for English and 1 for Traditional Chinese; it starts
            // from the stored appLanguage, and any value other than "tc" starts at 0.
            var checked = if(MyApplication.INSTANCE.appLanguage == "tc") 1 else 0

            val builder = AlertDialog.Builder(requireContext())
            // Tapping a row only updates checked; nothing is applied until OK.
            builder.setSingleChoiceItems(languageList, checked){
                dialogInterface, i ->
                checked = i
            }

            // Cancel has no listener, so it only dismisses the dialog and the stored language is
            // untouched.
            builder.setNegativeButton("Cancel", null)
            builder.setPositiveButton("ok"){
                dialogInterface, i ->
                when(checked) {
                    0 -> {
                        MyApplication.INSTANCE.appLanguage = "en"
                        val intent = Intent(builder.context, LaunchActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    1 -> {
                        MyApplication.INSTANCE.appLanguage = "tc"
                        val intent = Intent(builder.context, LaunchActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)

                    }
                }
            }


            val dialog = builder.create()
            // Touches outside the dialog don't dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }

        binding.shareTile.setOnClickListener {
            val params = Bundle()
            params.putString("Setting_menu_section", "Share")
            AppAnalytics.getInstance().logEvent("Setting_Menu_Click", params)
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                // A null shareUrl still opens the share sheet.
                putExtra(Intent.EXTRA_TEXT, MyApplication.INSTANCE.config?.shareUrl)
                type = "text/plain"
            }

            // A null chooser title leaves the heading to the system.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }

        binding.rateTile.setOnClickListener {
            AppAnalytics.getInstance()
                .logEvent("Setting_Menu_Click", bundleOf("Setting_menu_section" to "Rate our Apps"))
            val intent = Intent(requireContext(), RatingActivity::class.java)
            startActivity(intent)
        }

        binding.supportTel.setOnClickListener {
            var number = MyApplication.INSTANCE.config?.tel
            // With no config or tel the dialer opens with an empty number.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number.orEmpty()}"))
            startActivity(callIntent)
        }

        binding.shareFb.setOnClickListener {
            AppAnalytics.getInstance()
                .logEvent("Setting_Follow_Us", bundleOf("social_media_followed" to "Facebook"))
            // A missing config or URL opens nothing.
            MyApplication.INSTANCE.config?.fbUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        binding.shareIg.setOnClickListener {
            AppAnalytics.getInstance()
                .logEvent("Setting_Follow_Us", bundleOf("social_media_followed" to "Instagram"))
            MyApplication.INSTANCE.config?.igUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        binding.shareYt.setOnClickListener {
            AppAnalytics.getInstance()
                .logEvent("Setting_Follow_Us", bundleOf("social_media_followed" to "YouTube"))
            MyApplication.INSTANCE.config?.youtubeUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }

        binding.supportEmail.setOnClickListener{
            var mail = MyApplication.INSTANCE.config?.email
            val mailto = "mailto:" + mail
            // Without an address no intent is started; otherwise the chooser is titled with the
            // address.
            if (mail != null) {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(mailto)
                }
                startActivity(Intent.createChooser(emailIntent, mail))
            }
        }

        binding.faq.setOnClickListener {
            // The FAQ, terms, terms-of-use and privacy tiles all open WebViewActivity with a
            // config URL under the "url" key, which is null when the config is missing.
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", MyApplication.INSTANCE.config?.faq)
            startActivity(intent)
        }

        binding.tcText.setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", MyApplication.INSTANCE.config?.tncUrl)
            startActivity(intent)
        }

        binding.tuText.setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", MyApplication.INSTANCE.config?.termsOfUse)
            startActivity(intent)
        }

        binding.ppText.setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", MyApplication.INSTANCE.config?.privacyPolicy)
            startActivity(intent)
        }

        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        // The label joins the localized version word with fixed version text.
        binding.tcVersion.text = "${resources.getString(R.string.version)} 1.2.1  (36)"
        return binding.root
    }

    /**
     * True from Android 10 (API 29) upward; this decides the health tile's visibility.
     */
    fun runningQorNot(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun setupToolbar(toolbar: MaterialToolbar) {
        // The host must be an AppCompatActivity or the cast throws; the toolbar becomes its action
        // bar, with the close icon as the up indicator.
        with(activity as AppCompatActivity) {
            setSupportActionBar(toolbar)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_close_light)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(getString(R.string.setting))
            // The navigation button runs the activity's back handling.
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate runs before onCreateView, so analytics is initialised before any click listener
        // calls getInstance; the screen view is logged once per fragment creation.
        AppAnalytics.init(requireContext())
        AppAnalytics.getInstance().logScreenView("Setting:Menu")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        // Refetches the unread count on every resume; the observer set up in onCreateView updates
        // the badge when the value changes.
        viewModel.getUnreadNotification()
        super.onResume()
    }

}

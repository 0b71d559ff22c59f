/*
 * Decides where the app goes after its launch screen: it blocks rooted devices, fetches the remote
 * config, and may force an update before routing. After the config loads and no update is needed,
 * it seeds default preferences on the shared application instance. Then, after a short delay, it
 * opens onboarding, home or login. Incoming deep-link query parameters or string extras are copied
 * onto whichever screen is started. Coroutine and handler work is tied to the activity's lifetime
 * and cancelled when it is destroyed.
 */
package com.dalterel.hkt_health

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.webkit.URLUtil
import com.dalterel.core.base.BaseAppCompatActivity
import com.dalterel.core.utility.RootUtils
import com.dalterel.core.webservice.retrofit.exception.ErrorException
import com.dalterel.hkt_health.app.MainActivity
import com.dalterel.hkt_health.app.home.HomeActivity
import com.dalterel.hkt_health.app.login.LoginActivity
import com.dalterel.hkt_health.app.onboarding.OnBoardActivity
import com.dalterel.hkt_health.repository.ConfigRepository
import com.dalterel.hkt_health.utility.AppAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar

class LaunchActivity : BaseAppCompatActivity() {

    /**
     * Parent job of every coroutine started here, so cancelling it in onDestroy stops an in-flight
     * config request.
     */
    private val activityJob = Job()
    private val activityScope = CoroutineScope(Dispatchers.Main + activityJob)
    /**
     * Main-thread handler holding the delayed routing task, cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val repository = ConfigRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppAnalytics.init(this.baseContext)
        setContentView(R.layout.activity_launch)

        // The root check runs before any network call, so a rooted device only sees the dialog and
        // never fetches config or routes.
        if (RootUtils().isDeviceRooted) {
            popUpRootedDialog()
        } else {
            activityScope.launch {
                try {
                    val config = repository.getConfig()
                    // The config is stored on the application instance before the version check,
                    // so it is kept even when an update is forced.
                    MyApplication.INSTANCE.config = config

                    // A newer store version stops routing entirely; the update dialog is the only
                    // way forward.
                    if (checkIsNeedUpdate(config?.androidVersion!!)) {

                        Log.d("checkIsNeedUpdate", "true")
                        popUpForceUpdateDialog(config?.androidVersionMsg, config?.androidVersionUrl)
                    } else {
                        Log.d("\u2248", "false")
                        // Defaults are written only when nothing is stored, so values saved by
                        // earlier runs are kept.
                        if (MyApplication.INSTANCE.isTodayAlarmSet == null) {
                            MyApplication.INSTANCE.isTodayAlarmSet = MyApplication.IsAlarmSet(Calendar.getInstance().time.time, 1, 0)
                        }
                        if (MyApplication.INSTANCE.trackerPref == null) {
                            MyApplication.INSTANCE.trackerPref =
                                MyApplication.TrackerPref(0, 0, 0, 0, 0)
                        }

                        // Routing waits 900 ms, keeping the launch layout on screen; onDestroy
                        // removes this task if the activity goes away first.
                        handler.postDelayed({
                            // The first-open flag is cleared and the date recorded before
                            // onboarding starts, so the next launch takes the login or home path.
                            if (MyApplication.INSTANCE.isFirstTimeOpen) {
                                Timber.i("isFirstTimeOpen " + MyApplication.INSTANCE.isFirstTimeOpen)
                                MyApplication.INSTANCE.isFirstTimeOpen = false
                                MyApplication.INSTANCE.firstTimeDate = Calendar.getInstance().time.time
                                startActivity(handleIntent(intent).setClass(baseContext, OnBoardActivity::class.java))
                                finish()
                            } else {

                                val user = MyApplication.INSTANCE.user
                                // A session counts as logged in only with both a stored user and a
                                // non-empty access token; otherwise the login branch runs.
                                if (user != null && MyApplication.INSTANCE.accessToken.isNotEmpty()) {
                                    Timber.i(user.toString())
                                    AppAnalytics.getInstance().logUserProperties("Login", "Yes")
                                    AppAnalytics.getInstance().logUserProperties(
                                        "Members_Tier",
                                        user.clubTier
                                    )
                                    AppAnalytics.getInstance().logUserProperties(
                                        "User_Status",
                                        user.status
                                    )
                                    AppAnalytics.getInstance().logUserProperties(
                                        "Flag_from_CS_Portal",
                                        user.flagUpsell
                                    )
                                    val lastSyncPoint = MyApplication.INSTANCE.lastSyncPoint
                                    // Points are synced when the user has none or they differ from
                                    // the last synced total; with null points the inner let does
                                    // nothing.
                                    if (user.points == null || lastSyncPoint != user.points) {
                                        MyApplication.INSTANCE.user?.let {
                                            it.points?.let {
                                                // Only growth is logged as the difference, while the
                                                // stored total follows any change. Example: last
                                                // sync 120 and points 150 logs 30 and stores 150;
                                                // points 100 logs nothing and stores 100.
                                                if (user.points!! > MyApplication.INSTANCE.lastSyncPoint) {
                                                    AppAnalytics.getInstance().logUserProperties(
                                                        "Cum_Clubpoints",
                                                        user.points!! - MyApplication.INSTANCE.lastSyncPoint
                                                    )
                                                }
                                                MyApplication.INSTANCE.lastSyncPoint =
                                                    user.points!!
                                            }
                                        }
                                    }

                                    startActivity(handleIntent(intent).setClass(baseContext, HomeActivity::class.java))
                                } else {
                                    AppAnalytics.getInstance().logUserProperties("Login", "No")
                                    AppAnalytics.getInstance().logUserProperties("Members_Tier", "No")
                                    AppAnalytics.getInstance().logUserProperties("User_Status", "No")
                                    AppAnalytics.getInstance().logUserProperties(
                                        "Flag_from_CS_Portal",
                                        "No"
                                    )
                                    startActivity(handleIntent(intent).setClass(baseContext, LoginActivity::class.java))
                                }

                                // Both logged-in and logged-out paths finish this screen, so back
                                // does not return to it.
                                finish()
                            }
                        }, 900)
                    }
                } catch (e: ErrorException) {
                    // With no error body attached, nothing is shown and the activity stays open.
                    e.error?.let {
                        showErrorMessage(it.responseCode, it.errorTitle, it.errorMessage) {
                            finish()
                        }
                    }
                } catch(ex: Exception) {
                    // Any other failure, such as a config without a version, shows the generic
                    // error and closes this screen, as a failed request does.
                    Timber.i("e = " + ex.message)
                    showErrorMessage(9998, null, null) {
                        finish()
                    }
                }

            }
        }
    }

    /**
     * Leaving this screen stops the config request and the pending routing, so nothing is shown or
     * started from a destroyed activity.
     */
    override fun onDestroy() {
        // Cancelling the job also cancels the scope's pending getConfig call.
        activityJob.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun popUpRootedDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.dialog_title_rooted)
            .setPositiveButton(
                R.string.btn_ok
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .create()
            .show()
    }

    /**
     * Builds a fresh intent with no target class; callers set the class before starting it.
     */
    private fun handleIntent(mainIntent: Intent?): Intent {
        val intent = Intent()
        val uri: Uri? = mainIntent?.data

        // A view intent contributes its URI query parameters as string extras; any other intent
        // contributes only its string-valued extras.
        if (mainIntent?.action == Intent.ACTION_VIEW) {
            uri?.let {
                it.queryParameterNames?.let {
                    for (parameterName: String in it) {
                        Timber.d("$parameterName: ${uri.getQueryParameter(parameterName)}")
                        intent.putExtra(parameterName, uri.getQueryParameter(parameterName))
                    }
                }
            }
        }
        else {
            mainIntent?.extras?.let { bundle ->
                for (key in bundle.keySet()) {
                    if (bundle[key] is String) {
                        Timber.d("$key: ${bundle[key]}")
                        intent.putExtra(key, bundle.getString(key))
                    }
                }
            }
        }
        return intent
    }

    /**
     * Compares the installed version with the config version part by part, returning true only
     * when the config version is newer.
     */
    private fun checkIsNeedUpdate(newVersion: String): Boolean {

        val oldVersionArray = MyApplication.INSTANCE.appVersion.split(".")
        val newVersionArray = newVersion.split(".")

        for (x in 0 until minOf(oldVersionArray.size, newVersionArray.size)) {

            // Numeric parts are compared as numbers, anything else as text
            val oldPart = oldVersionArray[x].toIntOrNull()
            val newPart = newVersionArray[x].toIntOrNull()
            // Numeric comparison means the installed 1.9 against the config 1.10 compares 9 with
            // 10 and returns true, where text comparison would order them the other way.
            val compare = if (oldPart != null && newPart != null) oldPart.compareTo(newPart)
                else oldVersionArray[x].compareTo(newVersionArray[x])

            if (compare < 0) {
                return true
            }
            if (compare > 0) {
                return false
            }
        }

        // When every shared part matches, a longer config version counts as newer. For example,
        // 1.2 against 1.2.1 returns true, while 1.2.1 against 1.2 returns false.
        if (newVersionArray.size > oldVersionArray.size) {
            return true
        }

        return false
    }

    private fun popUpForceUpdateDialog(message: String?, link: String?) {
        val noticeUpdateDialog = AlertDialog.Builder(this).apply {
            setMessage(message)
            // Pressing the button dismisses the current dialog, so a new one is shown at once to
            // keep the prompt on screen.
            setPositiveButton(getString(R.string.update)) { dialog, id ->
                // Show the dialog again so the update prompt cannot be dismissed
                popUpForceUpdateDialog(message, link)

                // The link opens only for an http or https URL; otherwise the prompt just
                // reappears.
                if(URLUtil.isNetworkUrl(link)){
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            }
            // Back cannot cancel this dialog, so the back key is handled here and closes the
            // activity when the key is released.
            setOnKeyListener{ dialog: DialogInterface, keyCode: Int, event:KeyEvent  ->

                if (keyCode == KeyEvent.KEYCODE_BACK){
                    if(event.action == KeyEvent.ACTION_UP){
                        finish()
                    }
                }
                // Returning false leaves the key event unconsumed.
                false
            }
        }.create()

        // Both flags keep outside touches and back from dismissing the dialog.
        noticeUpdateDialog.setCanceledOnTouchOutside(false)
        noticeUpdateDialog.setCancelable(false)
        noticeUpdateDialog.show()
    }

    /**
     * Forwards the same deep-link extras to the main screen and closes this one.
     */
    fun gotoMainPage(){
        handleIntent(intent).also { it ->
            it.setClass(this, MainActivity::class.java)
            startActivity(it)
            finish()
        }
    }

    override fun showErrorMessage(responseCode: Int, errorTitle: String?, errorMessage: String?, dismissCallback: () -> Unit) {
        when(responseCode) {
            // Code 99 clears the stored session, and its OK button restarts this activity, which
            // then takes the logged-out path; the dismiss callback is not run in this branch.
            99 -> {
                MyApplication.INSTANCE.user = null
                MyApplication.INSTANCE.accessToken = ""

                AlertDialog.Builder(this)
                    .setTitle(errorTitle)
                    .setMessage(errorMessage)
                    .setPositiveButton(
                        R.string.btn_ok
                    ) { _, _ ->
                        startActivity(Intent(this,LaunchActivity::class.java))
                        finish()
                    }
                    .create()
                    .show()
            }
            else -> super.showErrorMessage(responseCode, errorTitle, errorMessage, dismissCallback)
        }
    }
}

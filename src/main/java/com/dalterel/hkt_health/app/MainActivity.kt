/*
 * Splash screen that seeds a default alarm record, then after a delay opens onboarding, home or
 * login depending on shared application state. The delayed routing is posted to a main-thread
 * handler in onCreate, and onDestroy clears that handler so a pending route is dropped. Both
 * onCreate and onNewIntent log the string extras of the incoming intent.
 */
package com.dalterel.hkt_health.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalterel.core.base.BaseAppCompatActivity
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.MyApplication.IsAlarmSet
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.home.HomeActivity
import com.dalterel.hkt_health.app.login.LoginActivity
import com.dalterel.hkt_health.app.onboarding.OnBoardActivity
import com.dalterel.hkt_health.utility.AppAnalytics
import timber.log.Timber
import java.util.Calendar

class MainActivity : BaseAppCompatActivity() {

    private val ACCESS_ACTIVITY_RECOGNITION = 1
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Runs before the delayed block, which calls AppAnalytics.getInstance().
        AppAnalytics.init(baseContext)

        // Seeds only when no record exists, so a stored record survives later launches; the
        // timestamp is epoch milliseconds.
        if (MyApplication.INSTANCE.isTodayAlarmSet == null)
            MyApplication.INSTANCE.isTodayAlarmSet = IsAlarmSet(Calendar.getInstance().time.time, 1, 0)

        // Routing runs on the main thread after 900 ms; finish() follows every branch so the
        // splash never stays on the back stack. Leaving before then cancels it (onDestroy).
        mainHandler.postDelayed({
            if (MyApplication.INSTANCE.isFirstTimeOpen) {
                Timber.i("isFirstTimeOpen ${MyApplication.INSTANCE.isFirstTimeOpen}")
                // Clearing the flag before leaving makes every later launch take the home or login
                // branch.
                MyApplication.INSTANCE.isFirstTimeOpen = false
                MyApplication.INSTANCE.firstTimeDate = Calendar.getInstance().time.time
                startActivity(Intent(baseContext, OnBoardActivity::class.java))
            } else {
                // A stored user means a signed-in session, so home is opened and the login user
                // property is logged as "Yes".
                if (MyApplication.INSTANCE.user != null) {
                    Timber.i(MyApplication.INSTANCE.user.toString())
                    AppAnalytics.getInstance().logUserProperties("Login", "Yes")
                    startActivity(Intent(baseContext, HomeActivity::class.java))
                } else {
                    AppAnalytics.getInstance().logUserProperties("Login", "No")
                    startActivity(Intent(baseContext, LoginActivity::class.java))
                }
            }

            finish()
        }, 900)
        // Runs right away, about 900 ms before the routing block.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        val bundle = intent?.extras
        if (null != bundle) {
            // Log every string extra carried by the intent
            val bundleKeys = bundle.keySet()
            for (key in bundleKeys) {
                // Values of other types are skipped, and so are null values, because null is not a
                // String.
                if (bundle.get(key) !is String) {
                    continue
                }
                Timber.d("$key: ${bundle.get(key)}")
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // A null token removes every pending callback on this handler, including the routing task.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

/*
 * Hosts a new LoginWebFragment through the shared base activity, with its own layout.
 */
package com.dalterel.hkt_health.app.login.loginWeb

import android.os.Bundle

import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

class LoginWebActivity : MyViewModelFragmentActivity<LoginWebFragment>() {
    /**
     * A new LoginWebFragment is created on each call.
     */
    override fun getFragment(): LoginWebFragment = LoginWebFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces any content view set so far, including during super.onCreate.
        setContentView(R.layout.activity_login_web)
    }
}

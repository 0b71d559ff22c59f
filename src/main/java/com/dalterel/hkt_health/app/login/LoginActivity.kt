/*
 * Hosts the login screen: the base activity receives a fresh LoginFragment from getFragment, and
 * onCreate adds nothing to the base behaviour.
 */
package com.dalterel.hkt_health.app.login

import android.os.Bundle
import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

class LoginActivity : MyViewModelFragmentActivity<LoginFragment>() {
    override fun getFragment(): LoginFragment {
        return LoginFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

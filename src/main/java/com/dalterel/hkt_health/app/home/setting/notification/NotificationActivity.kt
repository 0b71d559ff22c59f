/*
 * Hosts a NotificationFragment, handing out a fresh instance through the getFragment override;
 * onCreate only defers to the superclass.
 */
package com.dalterel.hkt_health.app.home.setting.notification

import android.os.Bundle

import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

class NotificationActivity : MyViewModelFragmentActivity<NotificationFragment>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getFragment(): NotificationFragment {
        return NotificationFragment()
    }
}

package com.dalterel.hkt_health.app.login.healthKit

import android.os.Bundle

import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

class HealthKitActivity : MyViewModelFragmentActivity<HealthKitFragment>() {
    /**
     * Builds a new HealthKitFragment on every call, so each call yields a fresh instance.
     */
    override fun getFragment(): HealthKitFragment = HealthKitFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}

package com.dalterel.hkt_health.app.login.healthKit

import android.os.Bundle

import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

class HealthKitActivity : MyViewModelFragmentActivity<HealthKitFragment>() {
    /**
     * The getter builds a new HealthKitFragment on every read, so each access yields a fresh
     * instance.
     */
    override val fragment: HealthKitFragment
        get() = HealthKitFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}

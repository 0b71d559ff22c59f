/*
 * Hosts the app-rating screen by giving its base activity a new RatingFragment through
 * getFragment.
 */
package com.dalterel.hkt_health.app.home.setting.rating

import android.os.Bundle

import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

class RatingActivity : MyViewModelFragmentActivity<RatingFragment>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getFragment(): RatingFragment {
        return RatingFragment()
    }
}

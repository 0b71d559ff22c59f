/*
 * Hosts the marketing information screen: the base activity takes its content from getFragment,
 * which builds a new MarketingInfoFragment on each call.
 */
package com.dalterel.hkt_health.app.home.setting.marketing_info

import android.os.Bundle

import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

class MarketingInfoActivity : MyViewModelFragmentActivity<MarketingInfoFragment>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getFragment(): MarketingInfoFragment {
        return MarketingInfoFragment.newInstance()
    }
}

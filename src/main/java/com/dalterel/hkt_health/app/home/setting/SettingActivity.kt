/*
 * Supplies a new SettingFragment for the base activity to host, as MyPointActivity does.
 */
package com.dalterel.hkt_health.app.home.setting

import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

class SettingActivity : MyViewModelFragmentActivity<SettingFragment>() {
    override fun getFragment(): SettingFragment = SettingFragment.newInstance()
}

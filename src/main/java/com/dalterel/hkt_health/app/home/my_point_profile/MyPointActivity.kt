package com.dalterel.hkt_health.app.home.my_point_profile

import com.dalterel.hkt_health.base.MyViewModelFragmentActivity

/** Hosts MyPointFragment; as a MyAppCompatActivity it gives the fragment showBrowserDialog. */
class MyPointActivity : MyViewModelFragmentActivity<MyPointFragment>() {
    /**
     * Each call returns a new MyPointFragment; the base activity decides when to call it.
     */
    override fun getFragment(): MyPointFragment = MyPointFragment.newInstance()
}

/*
 * Hosts one fragment, supplied by subclasses, in the container of a shared layout.
 */
package com.dalterel.hkt_health.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalterel.core.base.BaseFragment
import com.dalterel.hkt_health.R

abstract class MyViewModelFragmentActivity<T : BaseFragment<*>> : MyAppCompatActivity() {

    abstract protected fun getFragment() : T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_view_model)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {

            supportFragmentManager.beginTransaction()
                .replace(R.id.container, getFragment() as Fragment)
                .commit()
        }
    }
}

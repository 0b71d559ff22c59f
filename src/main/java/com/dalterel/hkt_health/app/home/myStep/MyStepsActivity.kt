/*
 * Shows the steps screen by inflating the shared container layout and placing a new
 * MyStepsFragment into R.id.container with a committed fragment transaction.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.os.Bundle

import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.base.MyAppCompatActivity

class MyStepsActivity : MyAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contain)
        supportFragmentManager.beginTransaction().replace(R.id.container, MyStepsFragment()).commit()
    }
}

package com.dalterel.hkt_health.app.home

import android.os.Bundle
import android.util.Log
import androidx.navigation.findNavController
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.base.MyAppCompatActivity
import com.jakewharton.threetenabp.AndroidThreeTen
import timber.log.Timber

class HomeActivity : MyAppCompatActivity() {

    private val mFragment = HomeFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        AndroidThreeTen.init(this)

        val navController = findNavController(R.id.home_container)

        Log.d("dateSteps", intent.extras?.getInt("steps").toString())

        val extras = Bundle()
        // getInt returns 0 when "steps" is absent, so any extras bundle yields a steps argument,
        // even if 0.
        intent.extras?.getInt("steps")?.let { steps ->
            Timber.i("recieved steps $steps")
            extras.putInt("steps", steps)
        }

        // The graph is set here alone (not in the layout too), so the start destination is made
        // once, with the steps argument.
        navController.setGraph(R.xml.nav_home, extras)
    }

}

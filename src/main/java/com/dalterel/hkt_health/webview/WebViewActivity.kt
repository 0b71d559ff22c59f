package com.dalterel.hkt_health.webview

import android.os.Bundle
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.base.MyAppCompatActivity

/**
 * Shows a web page: extra "url" (String) and optional "title" (a string resource id; 0 or absent
 * shows no title).
 */
class WebViewActivity : MyAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold R.id.container, where the fragment is placed.
        setContentView(R.layout.activity_fragment_view_model)
        // Only on first creation: after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            // A missing "url" extra passes null, and the fragment then loads nothing.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WebViewFragment.newInstance(intent.getStringExtra("url"), intent.getIntExtra("title", 0)))
                .commit()
        }
    }
}

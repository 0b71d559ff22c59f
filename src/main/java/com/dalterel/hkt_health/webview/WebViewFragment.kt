/*
 * Shows one web page under its own toolbar, which it installs as the host activity's action bar.
 * newInstance stores the URL and a string resource id as arguments; onCreateView reads them back,
 * titles the toolbar, wires its back arrow to the activity's back press, enables JavaScript and
 * loads the URL.
 */
package com.dalterel.hkt_health.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.databinding.FragmentWebViewBinding

/** The page of arguments "url" in the WebView, under a toolbar titled by string id "title". */
class WebViewFragment : Fragment() {
    companion object {
        fun newInstance(url: String?, title: Int) = WebViewFragment().apply {
            // A null url is stored as is; onCreateView then loads nothing.
            arguments = bundleOf("url" to url, "title" to title)
        }
    }

    lateinit var binding: FragmentWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false)
        binding.lifecycleOwner = this
        // 0, which is also the value when the argument is missing, leaves the toolbar without a
        // title.
        val title = arguments?.getInt("title") ?: 0
        (requireActivity() as AppCompatActivity).apply {
            // Needs an AppCompatActivity host; the cast throws otherwise.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_back_light)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = if (title != 0) getString(title) else null
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        }
        binding.webview.settings.javaScriptEnabled = true
        // Without a client, followed links would leave the WebView for another app.
        binding.webview.webViewClient = WebViewClient()
        arguments?.getString("url")?.let { binding.webview.loadUrl(it) }
        return binding.root
    }
}

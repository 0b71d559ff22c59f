package com.dalterel.hkt_health.app.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.base.MyAppCompatActivity
import com.dalterel.hkt_health.databinding.FragmentOnBoardBinding

/**
 * Three onboarding pages in `view_pager`; each page's "next" moves this pager itself (it finds
 * R.id.view_pager in this activity), and the last page's buttons go on to login or home.
 */
class OnBoardActivity : MyAppCompatActivity() {
    lateinit var binding: FragmentOnBoardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One call sets the content view and returns its binding; the pages find view_pager in
        // this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_on_board)
        binding.lifecycleOwner = this
        // Each list has one entry per page, in page order: titles, contents, then raw resources.
        binding.viewPager.adapter = OnBoardingPageAdapter(
            supportFragmentManager,
            listOf(R.string.onboard_title_1, R.string.onboard_title_2, R.string.onboard_title_3).map { getString(it) },
            listOf(R.string.onboard_content_1, R.string.onboard_content_2, R.string.onboard_content_3).map { getString(it) },
            listOf(R.raw.onboard_page_1, R.raw.onboard_page_2, R.raw.onboard_page_3)
        )
    }
}

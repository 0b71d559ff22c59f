/*
 * Builds each onboarding page fragment from parallel title, content and image lists, indexed by
 * pager position.
 */
package com.dalterel.hkt_health.app.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnBoardingPageAdapter(fm: FragmentManager
, private val titlesList: List<String>
, private val contentList: List<String>
, private val imgList: List<Int> ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position:Int): Fragment {
        val myItem = OnBoardPageFragment()
        val bundle = Bundle()
        bundle.putInt("index", position + 1)
        // With three titles, position 2 gives 3 == 3, so that page is marked last.
        bundle.putBoolean("isLastPage", (position + 1) == titlesList.size)
        bundle.putString("title", titlesList[position])
        bundle.putString("content", contentList[position])
        bundle.putInt("img", imgList[position])
        myItem.arguments = bundle
        return myItem

    }

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }

    override fun getCount(): Int {
        // The page count is fixed at 3 whatever the list sizes are. Each list therefore needs at
        // least three entries, or getItem throws an index error.
        return 3
    }
}

/*
 * Feeds a tutorial's slides to a ViewPager, one fragment per slide in list order. Each fragment is
 * told whether it shows the final slide.
 */
package co.ixnovik.ixnovik.features.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TutorialPagerAdapter(fragmentManager: FragmentManager, private val tutorial: Tutorial) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return tutorial.slides.size
    }

    override fun getItem(position: Int): Fragment {
        val slide = tutorial.slides[position]
        // With three slides, only position 2 gets true.
        return TutorialFragment.newInstance(slide, position == tutorial.slides.lastIndex)
    }
}

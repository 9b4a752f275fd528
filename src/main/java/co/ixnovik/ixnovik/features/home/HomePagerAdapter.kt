/*
 * Supplies ViewPager2 with the four home pages and creates each page's fragment on demand.
 */
package co.ixnovik.ixnovik.features.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

public class HomePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * This count must match the branches in createFragment, because a position beyond them reaches
     * the exception branch.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> UnlockFragment()
            1 -> PlacesFragment()
            2 -> SettingsFragment()
            3 -> SupportFragment()
            else -> throw IllegalArgumentException("No fragment for position $position")
        }
    }
}

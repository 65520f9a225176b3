package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvara.client.clean.presentation.fragment.onboarding.SlideFragment
import com.zenvara.client.core.ext.toBundle

/** The welcome slides: one [SlideFragment] per title, with the subtitle at the same position. */
class WelcomePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val titles: List<String>,
    private val subTitles: List<String>,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment = SlideFragment().apply {
        arguments = toBundle(
            SlideFragment.TITLE to titles[position],
            SlideFragment.SUB_TITLE to subTitles.getOrNull(position)
        )
    }
}

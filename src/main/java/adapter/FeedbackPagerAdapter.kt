package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvara.client.clean.presentation.fragment.orders.FeedbackItemFragment
import com.zenvara.client.core.ext.toBundle

/** The three feedback pages (positive, neutral, negative), one [FeedbackItemFragment] each. */
class FeedbackPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = PAGES

    override fun createFragment(position: Int): Fragment = FeedbackItemFragment().apply {
        arguments = toBundle(FeedbackItemFragment.POSITION to position)
    }

    private companion object {
        const val PAGES = 3
    }
}

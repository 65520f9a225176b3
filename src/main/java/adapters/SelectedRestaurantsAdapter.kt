package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvara.client.clean.presentation.fragment.discovery.SelectedRestaurantFragment
import com.zenvara.client.core.ext.toBundle
import com.zenvara.client.core.models.discovery.RestaurantItem

/** Pages of the discovery map's restaurant cards, one [SelectedRestaurantFragment] each. */
class SelectedRestaurantsAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val data: List<RestaurantItem>,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment = SelectedRestaurantFragment().apply {
        arguments = toBundle(SelectedRestaurantFragment.RESTAURANT to data[position])
    }
}

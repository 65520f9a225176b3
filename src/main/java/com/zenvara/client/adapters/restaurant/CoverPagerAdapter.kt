/*
 * Pages through restaurant cover images with ViewPager2, one RestaurantCoverItemFragment per URL.
 * Each page is created through the fragment manager's factory and gets its settings as arguments
 * (is_detail, position, url) rather than constructor parameters, so a recreated fragment still
 * finds them. getCurrentDrawable reads the image of the shown page back from the same fragment
 * manager.
 */
package com.zenvara.client.adapters.restaurant

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvara.client.clean.presentation.fragment.restaurant.RestaurantCoverItemFragment
import com.zenvara.client.core.ext.toBundle

class CoverPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val isDetail: Boolean,
    private val urls: List<String>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        val fragment = fragmentManager.fragmentFactory.instantiate(
            RestaurantCoverItemFragment::class.java.classLoader!!,
            RestaurantCoverItemFragment::class.java.name
        )
        fragment.arguments = toBundle(
            "is_detail" to isDetail,
            "position" to position,
            "url" to urls[position]
        )
        return fragment
    }

    /**
     * The page count is fixed by the urls list given at construction. An empty list shows no
     * pages.
     */
    override fun getItemCount(): Int = urls.size

    fun getCurrentDrawable(): Drawable? {
        // Takes the resumed RestaurantCoverItemFragment, which is the page currently shown. Returns
        // null if none is resumed or its view is not yet created.
        val fragment = fragmentManager.fragments.firstOrNull { it is RestaurantCoverItemFragment && it.isResumed }
        val imageView = fragment?.view as ImageView?
        return imageView?.drawable
    }
}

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
        // Built through the manager's fragmentFactory rather than a constructor, so a custom
        // factory is honoured.
        val fragment = fragmentManager.fragmentFactory.instantiate(
            ClassLoader.getSystemClassLoader(),
            RestaurantCoverItemFragment::class.java.name
        )
        // Each page reads is_detail, position and url from its arguments. position stays below
        // urls.size because of getItemCount.
        fragment.arguments = toBundle(
            "is_detail" to isDetail,
            "position" to position,
            "url" to urls[position]
        )
        return fragment
    }

    override fun getItemCount(): Int = urls.size

    fun getCurrentDrawable(): Drawable? {
        // Takes the first RestaurantCoverItemFragment the manager holds. Returns null if none is
        // attached or its view is not yet created.
        val fragment = fragmentManager.fragments.firstOrNull { it is RestaurantCoverItemFragment }
        // The fragment's root view must be an ImageView, or this cast throws.
        val imageView = fragment?.view as ImageView?
        return imageView?.drawable
    }
}

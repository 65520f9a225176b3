/*
 * Displays one discovery banner as a full-width clickable image. The banner and a scroll flag come
 * from the fragment arguments under BANNER and WITH_SCROLL. onCreateView reads them and builds the
 * view, then onViewCreated loads the image with Glide and reports the banner as shown to the
 * activity-scoped DiscoveryVM. Clicks go to the same view model only when the banner has a
 * destination.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zenvara.client.ColorResources
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.models.discovery.BannerItem
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.discovery.DiscoveryVM
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BannerFragment : Fragment() {

    private lateinit var banner: BannerItem

    private val discoveryVM: DiscoveryVM by activityViewModel()

    private var withScroll = false

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the typed getParcelable on Android 13 and above, and the deprecated untyped call
        // below that. A failed read becomes null and the final !! then throws, so the fragment
        // requires a BannerItem argument.
        banner = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                runCatching {
                    args.getParcelable(BANNER, BannerItem::class.java)
                }.getOrNull()
            } else {
                runCatching {
                    args.getParcelable(BANNER) as? BannerItem
                }.getOrNull()
            }
        }!!
        withScroll = arguments?.getBoolean(WITH_SCROLL, false) ?: false
        val view = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            isClickable = true
            if (!banner.destination.isNullOrEmpty()) {
                setDebouncedClickListener { discoveryVM.onBannerClick(banner) }
            }
            // Consumes long presses so that they trigger nothing further.
            setOnLongClickListener { true }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this::banner.isInitialized) {
            loadImage(banner.image)
        }

        discoveryVM.onBannerShown(banner)
    }

    private fun loadImage(image: String) {
        val width =
            if (withScroll) {
                // With scroll, the image is narrowed by 20 dp on each side.
                resources.displayMetrics.widthPixels - (dpToPx(20) * 2)
            } else {
                resources.displayMetrics.widthPixels
            }
        // Keeps a 1.875 width-to-height ratio: for example, a width of 1080 px gives a height of
        // 576 px.
        val height = (width / 1.875).toInt()
        Glide.with(this)
            .load(image)
            .transform(CenterCrop())
            .override(width, height)
            .placeholder(ColorResources.light_grey_c)
            .error(ColorResources.light_grey_c)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view as ImageView)
    }

    companion object {
        const val BANNER = "banner"
        const val WITH_SCROLL = "with_scroll"
    }
}

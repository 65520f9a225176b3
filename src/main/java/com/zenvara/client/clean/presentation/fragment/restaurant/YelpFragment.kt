/*
 * A fragment that shows a Yelp star rating and review count for an id passed in its arguments.
 * onCreateView starts a loading animation on the rating view, asks YelpVM to load the id, and
 * collects onYelpInfoLoaded for the view's lifetime. Each emitted item goes to setData, which
 * either fades out and hides the whole view for a YelpInfoStub or fills in the stars, the review
 * text and a click that opens the item's url.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.YelpBinding
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.viewmodel.restaurant.YelpVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.asAnimationDrawable
import com.zenvara.client.core.ext.isViewReady
import com.zenvara.client.core.ext.toBundle
import com.zenvara.client.core.ext.withNewTask
import com.zenvara.client.core.models.yelp.YelpInfo
import com.zenvara.client.core.models.yelp.YelpInfoItem
import com.zenvara.client.core.models.yelp.YelpInfoStub
import com.zenvara.client.ext.setDebouncedClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class YelpFragment : Fragment() {
  private lateinit var binding: YelpBinding
  private val yelpVM: YelpVM by viewModel()

  internal fun setData(data: YelpInfoItem) {
    // The end action hides the root of the binding current at call time.
    val binding = this.binding
    // Returns before touching any view when isViewReady() is false.
    if (!isViewReady()) return
    // Clearing the background removes the loading animation started in onCreateView.
    binding.yelpRating.background = null
    if (data is YelpInfoStub) {
      binding.rootView.animate()
        .alpha(0f)
        .withEndAction { binding.rootView.visibility = View.GONE }
        .start()
    } else if (data is YelpInfo) {
      with(binding) {
        yelpRating.setImageResource(
          when (data.rating) {
            1f -> DrawableResources.ic_yelp_stars_1
            1.5f -> DrawableResources.ic_yelp_stars_1_half
            2f -> DrawableResources.ic_yelp_stars_2
            2.5f -> DrawableResources.ic_yelp_stars_2_half
            3f -> DrawableResources.ic_yelp_stars_3
            3.5f -> DrawableResources.ic_yelp_stars_3_half
            4f -> DrawableResources.ic_yelp_stars_4
            4.5f -> DrawableResources.ic_yelp_stars_4_half
            5f -> DrawableResources.ic_yelp_stars_5
            else -> DrawableResources.ic_yelp_stars_0
          }
        )

        // reviewCount is both the plural quantity and the format argument, so 1 and 12 pick
        // different plural forms of the same string.
        yelpReviews.text = resources.getQuantityString(
          StringResources.reviews, data.reviewCount, data.reviewCount
        )

        // The listener captures this data, so each later setData call replaces it with the latest
        // url.
        rootView.setDebouncedClickListener {
          startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
              .withNewTask()
          )
          AnalyticsAgentHub.dispatch(Event.LogoutEvent)
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = YelpBinding.inflate(inflater, container, false)
    binding.yelpRating.setBackgroundResource(DrawableResources.yelp_animation)
    binding.yelpRating.background.asAnimationDrawable().start()
    // Without an id string nothing is loaded, the logo keeps its layout visibility and the rating
    // animation keeps running.
    arguments?.getString(ID)?.let { id ->
      binding.yelpLogo.visibility = View.VISIBLE
      yelpVM.loadYelpInfo(id)
      // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
      // never writes to a released binding.
      viewLifecycleOwner.lifecycleScope.launch {
        yelpVM.onYelpInfoLoaded.collectLatest {
          setData(it)
        }
      }
    }
    return binding.rootView
  }

  companion object {
    const val ID = "id"
    /**
     * The id is stored under ID, the same key onCreateView reads.
     */
    fun newInstance(id: String?): YelpFragment =
      YelpFragment().apply { arguments = toBundle(ID to id) }
  }
}

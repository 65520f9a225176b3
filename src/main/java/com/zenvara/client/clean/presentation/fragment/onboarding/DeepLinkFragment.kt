/*
 * Shows a loading logo, then hands the URI from the host activity's launch intent to
 * DeepLinkVM.process and routes each LiveData result the view model emits to an activity launch or
 * a navigation action. onCreateView registers every observer through setupObservers right after
 * inflating, while the URI is only processed once the logo and loader animations end, so observers
 * are always in place first. Most activity launches finish the host activity, and several build a
 * two-intent stack whose bottom is DiscoveryActivity for authorized users or SplashActivity
 * otherwise. Referral results instead stay in this activity and navigate through the navigation
 * graph.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.FragmentLoadingBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.DietaryPrefsActivity
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.DrawableResources
import com.zenvara.client.PromotionsActivity
import com.zenvara.client.RestaurantActivity
import com.zenvara.client.SplashActivity
import com.zenvara.client.clean.presentation.viewmodel.onboarding.DeepLinkVM
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.ext.setStatusBarColor2
import com.zenvara.client.core.ext.toExternalIntent
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.features.wallet.WalletActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Host screen for incoming deep links; it keeps no state of its own beyond the view binding and
 * the Koin-provided view model.
 */
class DeepLinkFragment : Fragment() {
    private val deepLinkVM: DeepLinkVM by viewModel()
    /**
     * Assigned in onCreateView; reading it before the view is created throws.
     */
    private lateinit var binding: FragmentLoadingBinding

    /**
     * Uses navigateSafely rather than navigate, passing the whole ReferData as the action
     * argument.
     */
    private fun navigateReferral(referData: ReferData) {
        findNavController().navigateSafely(
            DeepLinkFragmentDirections.navActionReferred(referData)
        )
    }

    private fun setupObservers() {
        // Referral data is routed by authorization and content: authorized with a slug opens the
        // restaurant with code, slug and id, authorized without a slug opens promotions with the
        // code, unauthorized with an empty or null name opens the restaurant without a code, and
        // unauthorized with a name navigates to the referral screen.
        observeLiveData(deepLinkVM.referData) { data ->
            if (deepLinkVM.isAuthorized()) {
                // The slug check alone decides the branch, so data with only an id and no slug
                // goes to promotions, not to the restaurant.
                if (data.slug != null) {
                    startRestaurantActivity(
                        code = data.code,
                        slug = data.slug,
                        id = data.id
                    )
                } else {
                    startPromotionScreen(code = data.code)
                }
            } else {
                // An unauthorized user is sent to the referral flow only when the data carries a
                // name.
                if (data.name.isNullOrEmpty()) {
                    startRestaurantActivity(
                        slug = data.slug,
                        id = data.id
                    )
                } else {
                    navigateReferral(referData = data)
                }
            }
        }

        observeLiveData(deepLinkVM.openRestaurantSlug) { data ->
            startRestaurantActivity(slug = data)
        }

        observeLiveData(deepLinkVM.openRestaurantId) { data ->
            startRestaurantActivity(id = data)
        }

        observeLiveData(deepLinkVM.openExternalLink) { data ->
            startExternalLink(data)
        }

        observeLiveData(deepLinkVM.startSplashActivity) {
            startSplashActivity()
        }

        observeLiveData(deepLinkVM.startDiscoveryActivity) { data ->
            startDiscoveryActivity(data)
        }

        // Unlike the other observers, this one observes directly with viewLifecycleOwner, and it
        // navigates to the welcome destination with the loaded referral data rather than leaving
        // the activity.
        deepLinkVM.playStoreReferDataLoaded.observe(viewLifecycleOwner) {
            findNavController().navigateSafely(
                DeepLinkFragmentDirections.navActionDeeplinkToWelcome(it)
            )
        }

        observeLiveData(deepLinkVM.startDietaryPrefsActivity) {
            requireActivity().finish()
            // The intents are started as one stack: the last one is shown and the first one sits
            // beneath it, so pressing back from dietary preferences lands on Discovery or Splash.
            requireContext().startActivities(mutableListOf<Intent>().apply {
                val tempIntent = if (deepLinkVM.isAuthorized()) {
                    Intent(requireContext(), DiscoveryActivity::class.java)
                } else {
                    Intent(requireContext(), SplashActivity::class.java)
                }
                add(tempIntent)
                val intent = Intent(context, DietaryPrefsActivity::class.java)
                add(intent)
            }.toTypedArray())
        }

        observeLiveData(deepLinkVM.openMealProgram) {
            requireActivity().finish()
            requireContext().startActivities(mutableListOf<Intent>().apply {
                val tempIntent = if (deepLinkVM.isAuthorized()) {
                    Intent(requireContext(), DiscoveryActivity::class.java)
                } else {
                    Intent(requireContext(), SplashActivity::class.java)
                }
                add(tempIntent)
                // Same stack pattern as the dietary preferences case; the boolean extra is what
                // asks WalletActivity to open the meal program.
                val intent = Intent(context, WalletActivity::class.java).apply {
                    putExtra("open_meal_program", true)
                }
                add(intent)
            }.toTypedArray())
        }

        // The reward program URI is forwarded to Discovery only for authorized users; others are
        // sent to Splash and the URI is dropped.
        observeLiveData(deepLinkVM.openRewardProgram) { data ->
            if (deepLinkVM.isAuthorized()) {
                startDiscoveryActivity(data)
            } else {
                startSplashActivity()
            }
        }
    }

    /**
     * The URI travels as a string extra under "deeplink", so DiscoveryActivity must parse it back.
     */
    private fun startDiscoveryActivity(uri: Uri) {
        startActivity(
            Intent(
                requireContext(),
                DiscoveryActivity::class.java
            ).apply { putExtra("deeplink", uri.toString()) }
        )
        requireActivity().finish()
    }

    /**
     * The view intent is passed through toExternalIntent before launch, then this activity closes.
     */
    private fun startExternalLink(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri).toExternalIntent())
        requireActivity().finish()
    }

    /**
     * Unlike the restaurant path, Discovery is always placed under Promotions regardless of
     * authorization.
     */
    private fun startPromotionScreen(code: String?) {
        val array = arrayListOf<Intent>().apply {
            add(Intent(requireContext(), DiscoveryActivity::class.java))

            add(
                Intent(
                    requireContext(),
                    PromotionsActivity::class.java
                ).apply {
                    putExtra("code", code)
                })
        }
        // Started before finish here, so the stack is launched while this activity is still
        // running.
        requireActivity().startActivities(array.toTypedArray())
        requireActivity().finish()
    }

    /**
     * Every parameter defaults to null so observers can pass only a slug or only an id.
     */
    private fun startRestaurantActivity(
        code: String? = null,
        slug: String? = null,
        id: Int? = null
    ) {
        // finish is called first, yet requireContext still works because the fragment stays
        // attached until the activity is destroyed.
        requireActivity().finish()
        requireContext().startActivities(mutableListOf<Intent>().apply {
            val tempIntent = if (deepLinkVM.isAuthorized()) {
                Intent(requireContext(), DiscoveryActivity::class.java)
            } else {
                Intent(requireContext(), SplashActivity::class.java)
            }
            add(tempIntent)
            val intent = Intent(
                requireContext(),
                RestaurantActivity::class.java
            ).apply {
                // id wins over slug: with id = 5 and slug = "x" only the "id" extra is set, and
                // with both null a null "slug" extra is put.
                if (id == null) {
                    putExtra("slug", slug)
                } else {
                    putExtra("id", id)
                }
                // The code extra is omitted when null or empty, so the receiving activity sees no
                // "code" key at all.
                if (!code.isNullOrEmpty()) {
                    putExtra("code", code)
                }
            }
            add(intent)

        }.toTypedArray())

    }

    private fun startSplashActivity() {
        startActivity(Intent(requireContext(), SplashActivity::class.java))
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Status bar colour and logo drawable are set before the animation so the first frame
        // already shows them.
        binding = FragmentLoadingBinding.inflate(inflater, container, false).apply {
            val activity = requireActivity()
            setStatusBarColor2(activity, getColorCompat(resources, ColorResources.primary))
            logo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    DrawableResources.ic_allset_logo,
                    null
                )
            )
            // Fade out the logo, fade in the loader, then handle the incoming deep link
            logo.animate().alpha(0f)
                .setStartDelay(1000)
                .withEndAction {
                    // The loader starts from whatever alpha the layout gives it; this only
                    // animates it to fully visible.
                    loader.animate().alpha(1f)
                        .withEndAction {
                            // activity?.let skips processing if the fragment has been detached by
                            // the time the animations finish.
                            this@DeepLinkFragment.activity?.let { hostActivity ->
                                val data = hostActivity.intent.data
                                // A launch without a data URI has nothing to process and falls
                                // back to Splash.
                                if (data == null) {
                                    startSplashActivity()
                                } else {
                                    deepLinkVM.process(uri = data)
                                }
                            }
                        }
                        .start()
                }
                .start()
        }
        // Runs synchronously in onCreateView, well before the delayed animation calls process, so
        // no emission is missed.
        setupObservers()
        return binding.root
    }
}

/*
 * Shows a bottom cart panel that slides in while the shared order has items and slides out once it
 * is null or empty, listing item thumbnails and the total sum. onCreateView connects the order and
 * total LiveData of the activity-scoped OrderVM to setData and to the sum fade. setData sorts the
 * items, recomputes how many thumbnails fit, and may snapshot the current rows as bitmaps for a
 * slide animation. A click on the panel or its button, or a tap that the gesture detector reports
 * on the list, opens checkout through a route picked from the current graph id. onResume reloads
 * the order, and onPause cancels any running panel animation.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cart.CartAdapter
import itemdecoration.SpacingItemDecoration
import com.zenvara.client.BaseActivity
import com.zenvara.client.DimenResources
import com.zenvara.client.NavActions
import com.zenvara.client.ResourceIds
import com.zenvara.client.RestaurantNavActions
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.isEmpty
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.ui.TapConsumeGestureListener
import com.zenvara.client.ext.isAdapterEmpty
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.discovery.DiscoveryVM
import app.binding.CartBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CartFragment : Fragment() {

    private val orderVM: OrderVM by activityViewModel()
    private val discoveryVM: DiscoveryVM by activityViewModel()
    private val menuVM: MenuVM by activityViewModel()
    private val restaurantVM: RestaurantActivityVM by activityViewModel()

    private lateinit var binding: CartBinding
    private lateinit var adapter: CartAdapter
    /**
     * Stays -1 until an order with items arrives; it is only read for the discovery checkout
     * route.
     */
    private var restaurantId = -1
    private var animator: ObjectAnimator? = null
    /**
     * The distance the hidden panel sits below its resting place, read each time animateRoot
     * builds an animator.
     */
    private var viewHeight = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CartBinding.inflate(inflater, container, false)

        viewHeight = resources.getDimensionPixelSize(DimenResources.bottom_panel_height).toFloat()
        // Starting off-screen lets the first show animation slide the panel up from below.
        binding.root.translationY = viewHeight
        // The hidden panel also has to move past the bottom system bar
        (requireActivity() as BaseActivity).systemBarsInsets.onEach {
            // A null inset adds nothing.
            viewHeight += it?.bottom ?: 0
        }.launchIn(lifecycleScope)

        binding.root.setDebouncedClickListener {
            navigateToCheckout()
        }
        // The button forwards to the root's debounced listener, so both click sources share one
        // debounce.
        binding.button.setOnClickListener { binding.root.performClick() }
        val gestureDetector = GestureDetector(requireContext(), TapConsumeGestureListener())
        // Returning false leaves the event to the RecyclerView so it can still scroll; only taps
        // that the detector reports open checkout.
        binding.itemsList.setOnTouchListener { _, ev ->
            if (gestureDetector.onTouchEvent(ev)) {
                binding.root.performClick()
            }
            false
        }

        adapter = CartAdapter()
        binding.itemsList.adapter = adapter
        binding.itemsList.addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelSize(DimenResources.cart_item_mini_margin))
        )

        // A null or empty order hides the panel only when it is visible, so a hide animation is
        // not started for a panel that is already gone.
        orderVM.onOrder.observe(viewLifecycleOwner) { order ->
            if (order != null && order.orderItems.isNotEmpty()) {
                restaurantId = order.restaurantId
                setData(order)
            } else {
                if (binding.root.isVisible) {
                    // Kept in the field so onPause can cancel it.
                    animator = animateRoot(false)
                    animator?.start()
                }
            }
        }

        orderVM.onTotalSum.observe(viewLifecycleOwner) {
            // The first total is set directly; later totals go through the fade so the change is
            // noticed.
            if (binding.sum.isEmpty()) {
                binding.sum.text = it
            } else {
                animateSumChange(it)
            }
        }

        return binding.root
    }

    /**
     * Showing fades alpha from 0 to 1 and moves translationY from viewHeight to 0; hiding does the
     * reverse. Showing makes the root visible when the animation starts. Hiding clears the sum,
     * hides the root and empties the adapter when it ends.
     */
    private fun animateRoot(show: Boolean = true): ObjectAnimator {
        val alpha =
            PropertyValuesHolder.ofFloat(View.ALPHA, if (show) 0f else 1f, if (show) 1f else 0f)
        val translation = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y, if (show) viewHeight else 0f,
            if (show) 0f else viewHeight
        )
        return ObjectAnimator.ofPropertyValuesHolder(binding.root, alpha, translation).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            if (show) {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        binding.root.isVisible = true
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                })
                doOnEnd { }
            } else {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        binding.sum.clearText()
                        binding.root.isVisible = false
                        // An empty adapter makes the next setData treat the panel as hidden and
                        // slide it in again.
                        adapter.setItems(emptyList())
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
            }
        }
    }

    /**
     * Fades the sum to 0.2 alpha over 300 ms and reverses once, 600 ms in total; the text is
     * swapped on the repeat, when the view is dimmest.
     */
    private fun animateSumChange(newSum: String) {
        ObjectAnimator.ofFloat(binding.sum, View.ALPHA, 1f, 0.2f)
            .apply {
                duration = 300
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                interpolator = AccelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                        binding.sum.text = newSum
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
            }.start()
    }

    private fun setData(order: Order) {
        // An empty adapter means the panel is hidden or being filled for the first time, so it
        // slides in; otherwise it is only made visible.
        if (adapter.isAdapterEmpty()) {
            animator = animateRoot()
            animator?.start()
        } else {
            binding.root.isVisible = true
        }
        // Recomputed on every order, because it depends on where viewOrder ends in the current
        // layout.
        adapter.maxItemsCount = calcMaxItemsCount()

        // Reversing before a stable sort puts equal-priced items in reverse order: [A 5, B 3, C 5]
        // becomes [C, B, A], then [B 3, C 5, A 5].
        val sorted = order.orderItems.reversed().sortedBy { it.productPrice }
        // Read before setItems so the old and new visible counts can be compared below.
        val visibleCount = adapter.itemsVisible().size
        // Snapshots are taken before setItems, so they show the old rows. The set difference runs
        // from the larger list to the smaller, and snapshots are built only when it is non-empty.
        val animItems = if (adapter.items != sorted) {
            val dif = if (sorted.size > adapter.items.size) {
                sorted.subtract(adapter.items.toSet())
            } else {
                adapter.items.subtract(sorted.toSet())
            }
            if (dif.isNotEmpty()) buildAnimViews() else null
        } else null
        adapter.setItems(sorted)
        // Slides the snapshots out only when the visible count stayed the same or grew from zero,
        // and the items outnumber the thumbnails that fit.
        if (visibleCount == adapter.itemsVisible().size
            || (visibleCount == 0 && adapter.itemsVisible().isNotEmpty())
        ) {
            if (adapter.items.size > adapter.maxItemsCount && !animItems.isNullOrEmpty()) {
                animateViews(animItems)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling an Android animator also calls onAnimationEnd, so a cancelled hide still
        // clears and hides the panel.
        animator?.cancel()
        animator = null
    }

    private fun navigateToCheckout() {
        val navCont = findNavController()
        // The graph id decides which view model is told about the click and which route is built;
        // the menu route takes the loaded restaurant's id, or -1 when none is loaded.
        val directions = if (navCont.graph.id == ResourceIds.nav_menu) {
            menuVM.onCartClick()
            AppLogger.log("NVDA NavMenuDirections.navActionToCheckout")
            RestaurantNavActions.toCheckoutById(
                restaurantVM.onRestaurantLoaded.value?.id ?: -1
            )
        } else {
            discoveryVM.onCartClick()
            AppLogger.log("NVDA NavDiscoveryDirections.navActionToCheckout")
            NavActions.navActionToCheckoutDetails(restaurantId)
        }
        navCont.navigateSafely(directions)
    }

    private fun animateViews(views: List<View>?) {
        // Drops snapshots left over from an earlier run before the new ones are added.
        binding.itemsLayout.removeAllViews()
        views?.forEachIndexed { i, view ->
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Each snapshot gets a 4 dp right margin, and the last gets 44 dp more; with three
            // snapshots, index 2 gets 48 dp.
            params.rightMargin = 4.dpToPx() + if (i == views.size - 1) 44.dpToPx() else 0
            binding.itemsLayout.addView(view, params)
            // Each snapshot slides 44 dp right over 200 ms, starting 30 ms times its index later,
            // so index 2 starts at 60 ms.
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 44.dpToPx().toFloat())
                .apply {
                    duration = 200
                    startDelay = (duration * 0.15 * i).toLong()
                    interpolator = AccelerateInterpolator()
                    doOnEnd {
                        // Each snapshot is removed once its own slide ends.
                        binding.itemsLayout.removeView(view)
                        // Only the last snapshot's end scrolls the list to its final item, after
                        // all earlier slides have started.
                        if (i == views.size - 1) {
                            binding.itemsList.smoothScrollToPosition(
                                (binding.itemsList.layoutManager!!.itemCount - 1)
                            )
                        }
                    }
                    start()
                }
        }
    }

    // Number of mini items that fit between the order view and the screen edge
    private fun calcMaxItemsCount(): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        // The width left between viewOrder's right edge and the screen edge.
        val viewWidth = screenWidth - binding.viewOrder.right
        val endMargin =
            (binding.itemsList.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        // Integer division rounds down: with a width of 1080 px, viewOrder ending at 400 px, a 40
        // px end margin, a 96 px mini size and an 8 px margin, (680 − 40) / 104 gives 6.
        return ((viewWidth - endMargin) /
                (resources.getDimensionPixelSize(DimenResources.cart_item_mini_size)
                        + resources.getDimensionPixelSize(DimenResources.cart_item_mini_margin)))
    }

    // Bitmap snapshots of the shown item views, used by the slide animation
    private fun buildAnimViews(): MutableList<View> {
        val items = binding.itemsList.layoutManager!!
        val animItems = mutableListOf<View>()
        // The range stops one short of childCount, so the last attached child is not captured.
        for (i in 0 until items.childCount - 1) {
            val view = items.getChildAt(i)
            if (view != null) {
                // Draws the row into an ARGB_8888 bitmap of its current size, so the ImageView
                // shows a static copy that is not tied to the adapter.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)

                val imageView = ImageView(requireContext())
                imageView.setImageBitmap(bitmap)
                animItems.add(imageView)
            }
        }
        return animItems
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets the observers show the current order after returning from
        // another screen.
        orderVM.reloadOrder()
    }
}

/*
 * Shows a bottom cart panel that follows the shared order view model. It slides and fades in when
 * the order gains items and slides out when the order becomes empty. setData sorts the order items
 * and sizes the adapter to the free screen width. When the item set changes, it snapshots the item
 * views into bitmaps that slide right and fade away, and each new total sum makes the sum text
 * blink. Swiping up navigates to checkout. The binding is created in onCreateView, so every
 * animation and data path runs only after that.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.core.ext.dpToPx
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
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import adapters.CartAdapter
import bindings.CartBinding
import com.zenvara.client.AppNavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.R
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.ext.isAdapterEmpty
import com.zenvara.client.ext.isAnimating
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setOnSwipeUp
import com.zenvara.client.ext.stopAnimation
import com.zenvara.client.views.CartGestureListener
import itemdecoration.SpacingItemDecoration
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CartFragment : Fragment() {
    private val orderVM by sharedViewModel<OrderVM>()
    /**
     * Stays -1 until an order with items arrives; only the discovery checkout action reads it.
     */
    private var restaurantId = -1

    private var animator: ObjectAnimator? = null
    /**
     * Panel height in pixels, grown once by the top window inset; used both as the hidden offset
     * and as the slide distance.
     */
    private var viewHeight: Float = 0f

    /**
     * Lazy because the fragment has no context until it is attached.
     */
    private val gestureDetector by lazy {
        GestureDetector(context, CartGestureListener())
    }
    private val interpolator = AccelerateInterpolator()

    private lateinit var adapter: CartAdapter

    /**
     * Builds the animator without starting it: show runs alpha 0 to 1 and translationY viewHeight
     * to 0, hide runs the reverse. Callers keep it in the animator field so onPause can cancel it.
     */
    private fun animateRoot(show: Boolean = true): ObjectAnimator {
        val pvhAlpha = PropertyValuesHolder.ofFloat(
            View.ALPHA,
            if (show) 0f else 1f,
            if (show) 1f else 0f
        )
        val pvhY = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y,
            if (show) viewHeight else 0f,
            if (show) 0f else viewHeight
        )
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.root, pvhAlpha, pvhY).apply {
            duration = 200
            interpolator = this@CartFragment.interpolator
        }
        if (show) {
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    InMemorySettings.cartShowed.postValue(Unit)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    // The panel must be visible at the start of the slide, since an earlier hide
                    // left it GONE.
                    binding.root.visibility = View.VISIBLE
                }
            })
        } else {
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the adapter at the end of a hide makes the next setData see an
                    // empty adapter and play the show animation again.
                    binding.tvSum.stopAnimation()

                    binding.root.visibility = View.GONE

                    adapter.items = emptyList()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        return animator
    }

    /**
     * Dims the sum to 0.2 alpha over 300 ms and then reverses once, 600 ms in all; the text is
     * swapped at the repeat point, when the view is dimmest.
     */
    private fun animateSumChange(newSum: String?) {
        val animator = ObjectAnimator.ofFloat(binding.tvSum, View.ALPHA, 1f, 0.2f).apply {
            duration = 300
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            interpolator = this@CartFragment.interpolator
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    binding.tvSum.text = newSum
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        animator.start()
    }

    /**
     * Replaces llItems with the given snapshot views and slides each one 44 dp to the right.
     * Starts are staggered by 30 ms per index (200 × 0.15), so index 2 starts after 60 ms. Each
     * view then fades out and becomes GONE.
     */
    private fun animateViews(views: List<View>?) {
        binding.llItems.removeAllViews()

        views?.forEachIndexed { i, view ->
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.apply {
                // The last view gets an extra 44 dp right margin.
                rightMargin = 4.dpToPx() + if (i == views.size - 1) {
                    44.dpToPx()
                } else 0
            }

            binding.llItems.addView(
                view,
                params
            )

            val animator =
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 44.dpToPx().toFloat())
                    .apply {
                        duration = 200
                        startDelay = (duration * 0.15 * i).toLong()
                        interpolator = this@CartFragment.interpolator
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                view.animate().alpha(0f).withEndAction {
                                    view.visibility = View.GONE
                                    // The last index starts last, so its fade ending is taken as
                                    // the point to empty the container.
                                    if (i == views.size - 1) {
                                        binding.llItems.removeAllViews()
                                    }
                                }.start()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        })
                    }

            animator.start()
        }
    }

    // Snapshots the current item views into images used by the overflow animation
    private fun buildAnimViews(): List<View> {
        val views = mutableListOf<View>()

        // Throws if the RecyclerView has no layout manager.
        val lm = binding.rvItems.layoutManager!!
        // Stops before the last position, which is never snapshotted; positions that are not laid
        // out return null and are skipped.
        for (i in 0 until lm.itemCount - 1) {
            lm.findViewByPosition(i)?.let { child ->
                val bitmap = Bitmap.createBitmap(
                    child.width,
                    child.height,
                    Bitmap.Config.ARGB_8888
                )
                val c = Canvas(bitmap)
                child.draw(c)

                val iv = ImageView(requireContext())
                iv.setImageBitmap(bitmap)

                views.add(iv)
            }
        }

        return views
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CartBinding.inflate(inflater, container, false)

        viewHeight =
            resources.getDimensionPixelSize(R.dimen.bottom_panel_height).toFloat()
        // Starts the panel off screen, below its resting place.
        binding.root.translationY = viewHeight

        // Only the first insets dispatch changes viewHeight; later ones are just consumed, so the
        // top inset is not added again.
        var isInsetsSet = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            if (isInsetsSet) {
                return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
            }
            isInsetsSet = true

            if (insets.systemWindowInsetTop != 0) {
                viewHeight += insets.systemWindowInsetTop
                view.translationY = viewHeight
            }

            insets.consumeSystemWindowInsets()
        }

        binding.root.setOnSwipeUp {
            navigateToCheckout()
        }
        binding.btnOpen.setOnClickListener {
            // Forwards to the root's click handling, which is set up elsewhere.
            binding.root.performClick()
        }
        // Returning false lets the RecyclerView keep scrolling; only gestures the detector accepts
        // are turned into a root click.
        binding.rvItems.setOnTouchListener { v, event ->
            if (gestureDetector.onTouchEvent(event)) {
                binding.root.performClick()
            }
            false
        }

        adapter = CartAdapter()
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.cart_item_mini_margin))
        )

        // A null or empty order hides the panel only if it is visible, so an already hidden panel
        // does not replay the hide.
        orderVM.onOrder.observe(viewLifecycleOwner, { order ->
            if (order != null && order.orderItems.isNotEmpty()) {
                restaurantId = order.restaurantId

                setData(order)
            } else {
                if (binding.root.visibility == View.VISIBLE) {
                    animator = animateRoot(false)
                    animator?.start()
                }
            }
        })

        orderVM.onTotalSum.observe(viewLifecycleOwner, { sum ->
            if (binding.tvSum.isAnimating()) {
                binding.tvSum.text = sum
            } else {
                animateSumChange(sum)
            }
        })

        return binding.root
    }

    private fun setData(order: Order) {
        // An empty adapter means the panel was hidden or never shown, so it animates in; otherwise
        // it is simply made visible.
        if (adapter.isAdapterEmpty()) {
            animator = animateRoot()
            animator?.start()
        } else {
            binding.root.visibility = View.VISIBLE
        }

        // The limit is set before the items, so visibleItems below reflects the new width.
        adapter.setMaxItemsCount(calcMaxItemsCount())
        val items =
            order.orderItems.reversed().sortedBy { !it.hasImage }
        val visibleItemsCount = adapter.visibleItems.size
        val animViews = if (adapter.items != items) {
            // The set difference is taken from the larger list against the smaller. The snapshots
            // are built before adapter.items is replaced, so they show the old layout.
            val diff = items.run {
                if (size > adapter.items.size) {
                    subtract(adapter.items)
                } else {
                    adapter.items.subtract(items)
                }
            }
            if (diff.isNotEmpty()) {
                buildAnimViews()
            } else null
        } else null
        adapter.items = items

        // The overflow animation plays only when the visible count is unchanged or the list was
        // just first filled, and the order holds more items than can be shown.
        if (visibleItemsCount == adapter.visibleItems.size
            || visibleItemsCount == 0 && adapter.visibleItems.isNotEmpty()
        ) {
            if (adapter.items.size > adapter.visibleCount) {
                if (!animViews.isNullOrEmpty()) {
                    animateViews(animViews)
                }
            }
        }
    }

    /**
     * Free width right of viewRightEdge, minus the list's right margin, divided with integer
     * division by one item's size plus margin. For example, (1080 − 400 − 0) / (100 + 8) = 6.
     */
    private fun calcMaxItemsCount(): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        val emptyWidth = screenWidth - binding.viewRightEdge.right - (
                (binding.rvItems.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                )
        return emptyWidth / (resources.getDimensionPixelSize(R.dimen.cart_item_mini_size) +
                resources.getDimensionPixelSize(R.dimen.cart_item_mini_margin))
    }

    private fun navigateToCheckout() {
        val controller = findNavController()
        controller.run {
            // Throws if the controller has no current destination. From nav_menu the action takes
            // no arguments; any other destination passes restaurantId and fromCart.
            val action = if (currentDestination!!.id == R.id.nav_menu) {
                Logger.log("NVDA NavMenuDirections.navActionToCheckout")
                AppNavDirections.Actions.actionToCheckout()
            } else {
                Logger.log("NVDA NavDiscoveryDirections.navActionToCheckout")
                MainNavDirections.Discovery.actionToCheckout(restaurantId = restaurantId, fromCart = true)
            }
            navigateSafely(action)
        }
    }

    override fun onPause() {
        super.onPause()
        // On Android, cancel also dispatches onAnimationEnd, so a cancelled hide still leaves the
        // panel GONE and the adapter empty.
        animator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to reload the order, so onOrder is refreshed each time the fragment
        // resumes.
        orderVM.reloadOrder()
    }

    /**
     * Set in onCreateView; any access before that throws.
     */
    internal lateinit var binding: CartBinding
}

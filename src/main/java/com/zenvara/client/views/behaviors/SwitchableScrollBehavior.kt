/*
 * Switches a collapsing toolbar between collapsing and fixed during each layout pass. On every
 * measure of the AppBarLayout, the behavior searches the coordinator's view tree for a view
 * carrying the should_not_scroll tag. It then clears or sets the scroll flags on the collapsing
 * toolbar's layout params before the default measurement runs, so adding or removing that tagged
 * view takes effect on the next layout.
 */
package com.zenvara.client.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class SwitchableScrollBehavior @JvmOverloads constructor(
	context: Context, attrs: AttributeSet?
) : AppBarLayout.Behavior(context, attrs) {

	private var parentView: View? = null

	override fun onMeasureChild(
		parent: CoordinatorLayout,
		appBarLayout: AppBarLayout,
		parentWidthMeasureSpec: Int,
		widthUsed: Int,
		parentHeightMeasureSpec: Int,
		heightUsed: Int
	): Boolean {
		// Only the first parent is kept, so later measures still search that first coordinator.
		if (parentView == null) parentView = parent
		parentView?.let {
			// findViewWithTag searches the coordinator and all its descendants, so a tagged view
			// anywhere under it keeps the toolbar fixed.
			val shouldNotScroll =
				it.findViewWithTag<View>(it.context.getString(StringResources2.should_not_scroll_tag)) != null
			val params = getCollapsingToolbarParams(appBarLayout)
			if (shouldNotScroll) {
				disableScroll(params)
			} else {
				enableScroll(params)
			}
		}
		// The flags are changed before super so that this same measurement already uses them.
		return super.onMeasureChild(
			parent,
			appBarLayout,
			parentWidthMeasureSpec,
			widthUsed,
			parentHeightMeasureSpec,
			heightUsed
		)
	}

	companion object {

		fun getCollapsingToolbarParams(
			appBarLayout: AppBarLayout
		): AppBarLayout.LayoutParams {
			// The cast holds only when the collapsing toolbar is a direct child of the
			// AppBarLayout, since only those children get AppBarLayout.LayoutParams.
			return appBarLayout
				.findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbar)
				.layoutParams as AppBarLayout.LayoutParams
		}

		/**
		 * Clearing every flag keeps the toolbar fully expanded and pinned.
		 */
		fun disableScroll(params: AppBarLayout.LayoutParams) = params
			.setScrollFlags(0)

		fun enableScroll(params: AppBarLayout.LayoutParams) {
			// scroll | exitUntilCollapsed | snap
			params.setScrollFlags(19)
		}
	}
}

/*
 * One-shot layout listener that counts the lines the product title needs in dishTitle. It then
 * sets auto-sizing and, only for a one-line title, jumps the motion layout to a fixed state.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.view.View

import androidx.core.widget.TextViewCompat

import com.zenvara.client.XmlResources
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.core.models.menu.Product

import app.binding.DishDetailsBinding

class DishDetailsTitleLayoutListener(private val binding: DishDetailsBinding, private val product: Product) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregisters first so the work runs only on the first layout change, when the view has
        // its size.
        v.removeOnLayoutChangeListener(this)

        val hasHiddenChildren = getLineCountForText(binding.dishTitle, product.title) > 1

        // 1 for a title that fits on one line, 0 otherwise
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.dishTitle, if (hasHiddenChildren) 0 else 1)

        // A title needing two lines gives a count of 2, so hasHiddenChildren is true and the
        // motion state stays as it is.
        if (hasHiddenChildren.not()) {
            binding.motionLayout.jumpToState(XmlResources.motion_dish_details)
        }
    }
}

/*
 * Binds one dietary item to a square image tile with a title, a selected-state icon and a tap
 * handler. bind first sizes the cover from the screen width, then reuses that dp size as Glide's
 * target size, so the loaded bitmap matches the view. Selection drives three things together:
 * white or grey title text, a dark overlay on the cover, and whether the icon chosen by TileType
 * is shown.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.rv

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DpOnbTileBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.dietary.DpItem
import com.zenvara.client.ext.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import transformations.ColorOverlayTransformation

class TileVH(
    private val binding: DpOnbTileBinding,
    private val onClicked: (DpItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    // Three tiles per row: screen width minus margins, in dp
    private fun resizeImageView(): Int {
        // Integer division truncates: on a 360dp screen, (360 - 40 - 30) / 3 = 96, so each cover
        // becomes 96dp square, converted to pixels for the layout params.
        val size = (itemView.resources.configuration.screenWidthDp - HORIZONTAL_MARGINS - IN_BETWEEN_MARGINS) / 3
        val layoutParams = ConstraintLayout.LayoutParams(size.dpToPx(), size.dpToPx())
        binding.ivCover.layoutParams = layoutParams
        return size
    }

    fun bind(dpItem: DpItem, tileType: TileType) {
        // Sizing runs first because bindCover needs the returned dp size.
        val itemSize = resizeImageView()

        bindTitle(dpItem)
        bindCover(dpItem, itemSize)
        bindSelectedIcon(tileType, dpItem)
        bindTouch(dpItem)
    }

    private fun bindTitle(dpItem: DpItem) {
        binding.tvName.text = dpItem.title
        binding.tvName.setTextColorRes(if (dpItem.isSelected) ColorResources.white else ColorResources.grey)
    }

    private fun bindCover(dpItem: DpItem, itemSize: Int) {
        // With a null image, nothing is loaded into ivCover.
        dpItem.image?.let {
            // CenterCrop fills the square before RoundedCorners rounds it by 12dp; the overlay,
            // when added, comes last and is applied over the rounded image.
            var transformations = mutableListOf<BitmapTransformation>(CenterCrop(), RoundedCorners(12.dpToPx()))

            if (dpItem.isSelected) {
                val color = itemView.resources.getColorCompat(ColorResources.black_transparent_65)
                transformations.add(ColorOverlayTransformation(color))
            }

            Glide.with(binding.root)
                .load(it)
                .override(itemSize.dpToPx(), itemSize.dpToPx())
                .placeholder(DrawableResources.cover_placeholder)
                .transform(*transformations.toTypedArray())
                .into(binding.ivCover)
        }
    }

    private fun bindSelectedIcon(tileType: TileType, dpItem: DpItem) {
        val icon = when (tileType) {
            TileType.ALLERGY -> DrawableResources.ic_exclusion_white
            TileType.FOOD -> DrawableResources.ic_check_white_vector
        }

        binding.ivSelector.apply {
            visibility = if (dpItem.isSelected) View.VISIBLE else View.GONE
            setImageResource(icon)
        }
    }

    private fun bindTouch(dpItem: DpItem) {
        // Each bind replaces the listener, so a tap reports the item currently bound rather than
        // one from an earlier position.
        binding.ivCover.setDebouncedClickListener {
            onClicked(dpItem)
        }
    }

    companion object {
        private const val HORIZONTAL_MARGINS = 40
        private const val IN_BETWEEN_MARGINS = 30
    }
}

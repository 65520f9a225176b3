/*
 * Shows the user's dietary comment, or a grey example hint when the comment is empty, and forwards
 * debounced taps to the onClick callback.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.settings.rv

import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.ListDpCommentBinding

internal class DpCommentVH(
    private val binding: ListDpCommentBinding,
    private val onClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(comment: String) {
        binding.comment.apply {
            val isEmpty = comment.isEmpty()
            text = comment.ifEmpty { context.getString(StringResources2.dp_comment_example) }
            // Black is used for real text and mid grey for the hint, so the placeholder reads as a
            // prompt.
            setTextColorRes(if (isEmpty) ColorResources.mid_grey else ColorResources.black)
            setDebouncedClickListener { onClick() }
        }
    }
}

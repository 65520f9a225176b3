/*
 * Holds an inflated empty-category row and has no binding logic of its own.
 */
package com.zenvara.client.adapters.restaurant.menu

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListCategoryEmptyItemBinding

class FooterViewHolder(binding: ListCategoryEmptyItemBinding) :
        RecyclerView.ViewHolder(binding.root)

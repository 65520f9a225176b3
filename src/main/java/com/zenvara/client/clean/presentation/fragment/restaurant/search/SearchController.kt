/*
 * Builds the Epoxy list for a menu search screen, with model building and diffing on Epoxy's async
 * background handler. With an empty query it shows a subtitle and one row per category, marking
 * the selected one. Otherwise it filters the categories through `MenuSearchProcessor` and lists
 * each match with its products and chosen amounts, or a single not-found row. Callers push state
 * through the three submit/update methods, and each one schedules a rebuild from the fields below.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.zenvara.client.clean.domain.menu.search.MenuSearchProcessor
import com.zenvara.client.clean.presentation.fragment.restaurant.search.model.CategoryModel_
import com.zenvara.client.clean.presentation.fragment.restaurant.search.model.InitialCategoryModel_
import com.zenvara.client.clean.presentation.fragment.restaurant.search.model.MenuItemModel_
import com.zenvara.client.clean.presentation.fragment.restaurant.search.model.NotFoundModel_
import com.zenvara.client.clean.presentation.fragment.restaurant.search.model.SubtitleModel
import com.zenvara.client.clean.presentation.fragment.restaurant.search.model.SubtitleModel_
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.Product
import logging.AppLogger

class SearchController(
    private val searchProcessor: MenuSearchProcessor,
    private val listener: Listener
) : EpoxyController(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler()) {

    /**
     * An empty string selects the initial category view instead of search results.
     */
    private var query = ""
    private var categories: List<Category> = emptyList()
    /**
     * Compared with each category id to set the selected flag, so a value matching no id leaves
     * every row unselected.
     */
    private var selectedCategoryId: Int = -1
    /**
     * Maps product id to the chosen amount; a product with no entry is shown with amount 0.
     */
    private var selectedItemIds: Map<Int, Int> = emptyMap()

    /**
     * Exactly one of three layouts is built per pass: initial categories, search results, or the
     * not-found row.
     */
    override fun buildModels() {
        if (query.isEmpty()) {
            composeInitialCategories()
        } else {
            // Results come back already grouped by category, and their products are rendered as
            // they are.
            val filteredCategories = searchProcessor.search(query, categories)
            if (filteredCategories.isNotEmpty()) {
                composeItems(filteredCategories)
            } else {
                NotFoundModel_()
                    .id("not-found")
                    .also { add(it) }
            }
        }
    }

    fun submitCategories(categories: List<Category>, selectedCategoryId: Int) {
        this.categories = categories
        this.selectedCategoryId = selectedCategoryId
        requestModelBuild()
    }

    fun submitSelectedItems(selectedItems: Map<Int, Int>) {
        this.selectedItemIds = selectedItems
        requestModelBuild()
    }

    /**
     * Each call replaces the query wholesale; the delayed build lets keystrokes arriving within
     * 100 ms share one rebuild.
     */
    fun updateSearchQuery(query: String) {
        this.query = query
        requestDelayedModelBuild(100)
    }

    private fun composeInitialCategories() {
        AppLogger.instance.log("CVX composeInitialCategories")
        SubtitleModel_()
            .id("initial-subtitle")
            .title(SubtitleModel.Text.CATEGORIES)
            .also { add(it) }

        categories.forEach { category ->
            InitialCategoryModel_()
                .id("initial-cat-${category.id}")
                .category(category)
                .selected(category.id == selectedCategoryId)
                .listener { listener.onCategoryClicked(it) }
                .also { add(it) }
        }
    }

    private fun composeItems(filteredCategories: List<Category>) {
        filteredCategories.forEachIndexed { i, category ->
            CategoryModel_()
                .id("search-cat-${category.id}")
                .title(category.title)
                .description(category.description)
                .withDivider(i != 0)
                .also { add(it) }

            // Example: with 4 products, dividers go on j = 1 and 2 only; a category with 1 or 2
            // products gets none.
            category.products.forEachIndexed { j, product ->
                val amount = selectedItemIds[product.id] ?: 0
                MenuItemModel_()
                    .id("search-item-cat-${category.id}-item-${product.id}")
                    .item(product)
                    .amount(amount)
                    .query(query)
                    // No divider on the first and last item of a category
                    .withDivider(j != 0 && j != category.products.lastIndex)
                    .listener { listener.onMenuItemClicked(product) }
                    .also { add(it) }
            }
        }
    }

    interface Listener {
        fun onCategoryClicked(category: Category)
        fun onMenuItemClicked(item: Product)
    }
}

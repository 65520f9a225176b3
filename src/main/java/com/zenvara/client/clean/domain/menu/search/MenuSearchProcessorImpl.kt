/*
 * Filters a menu by a text query: each product is tested against a word-start pattern, matching
 * products are regrouped under copies of their categories, and categories left with no match are
 * dropped.
 */
package com.zenvara.client.clean.domain.menu.search

import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.Product
import java.util.Locale

class MenuSearchProcessorImpl : MenuSearchProcessor {

    /**
     * Each field is lowercased with Locale.ROOT to fit the lowercased pattern; with query "chi",
     * "Spicy Chicken" matches but "Zucchini" does not, since the match must start a word.
     */
    private fun isSuggestedItem(
        regex: Regex,
        product: Product
    ): Boolean {
        val inTitle = regex.containsMatchIn(product.title.lowercase(Locale.ROOT))
        // The !! relies on the emptiness check before it, which && evaluates first; mark text is
        // searched only when marks exist.
        val inDescription = product.description.isNullOrEmpty().not() && regex.containsMatchIn(
            product.description!!.lowercase(Locale.ROOT)
        )
        val inMarks = product.marks.isNotEmpty() && regex.containsMatchIn(
            product.specialMarkDescription().lowercase(Locale.ROOT)
        )

        return inTitle || inDescription || inMarks
    }

    override fun search(
        query: String,
        categories: List<Category>
    ): List<Category> {
        val result = mutableListOf<Category>()
        // A product found in several categories is listed only once
        val addedIds = mutableSetOf<Int>()
        val regex = MenuSearchProcessor.generateSearchRegex(query)

        categories.forEach { category ->
            val products = mutableListOf<Product>()
            category.products.forEach { product ->
                if (isSuggestedItem(regex, product)) {
                    // The first category in input order keeps a shared product; later categories
                    // skip it.
                    if (addedIds.contains(product.id).not()) {
                        products.add(product)
                        addedIds.add(product.id)
                    }
                }
            }
            if (products.isNotEmpty()) {
                result.add(
                    category.copy(products = products)
                )
            }
        }
        return result
    }
}

/*
 * Rebuilds the server's recent and popular product lists as domain categories for menus that are
 * already loaded. The response carries only product ids, so composeCategory resolves each id
 * through findProduct against the matching Menu's categories and copies the product with its
 * popularity flag. convertInput emits one Result per response menu that matches a known menu;
 * others are skipped.
 */
package com.zenvara.client.clean.data.repository.menu

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.network.menu.CategoryDto
import com.zenvara.client.core.models.network.menu.SmartCategoriesResponse

class SmartCategoriesConverter(
    private val menus: List<Menu>
) : Converter<SmartCategoriesResponse, List<SmartCategoriesConverter.Result>> {

    /**
     * popularItemsSet holds the labels of the popular category and is kept even when that category
     * itself is dropped.
     */
    data class Result(
        val menuId: Int,
        val recent: Category?,
        val popular: Category?,
        val popularItemsSet: Set<Int> = emptySet()
    )

    private fun composeCategory(
        filterOutUnavailableProducts: Boolean,
        isPopularCategory: Boolean,
        categoryDto: CategoryDto,
        categories: List<Category>,
        popularProducts: Set<Int>
    ): Category {
        /**
         * Ids not found in the menu are dropped silently, and the result keeps the order of
         * categoryDto.products.
         */
        val productsList = mutableListOf<Product>()
        categoryDto.products.forEach {
            val product = findProduct(categories, it)

            product?.copy(isPopular = popularProducts.contains(it))?.run {
                productsList.add(this)
            }
        }
        return Category(
            id = categoryDto.id,
            title = categoryDto.title,
            description = null,
            products = if (filterOutUnavailableProducts) productsList.filter { !it.isDisabled } else productsList,
            isPopularCategory = isPopularCategory
        )
    }

    private fun findProduct(categories: List<Category>, productId: Int): Product? {
        // Linear scan over every product; when an id appears in several categories, the first
        // category in list order supplies the product.
        for (category in categories)
            for (product in category.products)
                if (product.id == productId) return product

        return null
    }

    override fun convertInput(input: SmartCategoriesResponse): List<Result> {
        val results = ArrayList<Result>()
        input.menus.forEach { menuDto ->
            menus.find { it.id == menuDto.id }
                ?.run {
                    val recentCategoryDto = menuDto.categories.find { it.id == -1 }
                    val popularCategoryDto = menuDto.categories.find { it.id == -2 }

                    // "-2" stands for popular products category
                    val popularProducts = popularCategoryDto?.labels?.toSet() ?: emptySet()

                    // The recent category keeps disabled products and flags popularity by the
                    // labels set above.
                    val recentCategory = recentCategoryDto?.let {
                        composeCategory(
                            filterOutUnavailableProducts = false,
                            isPopularCategory = false,
                            categoryDto = it,
                            categories = categories,
                            popularProducts = popularProducts
                        )
                    }
                    // Here popularity comes from the category's own product ids, so every product
                    // it resolves is flagged popular.
                    val popularCategoryProducts = popularCategoryDto?.products?.toSet() ?: emptySet()
                    // An empty or missing product list gives a null popular category; disabled
                    // products are filtered out afterwards, so the category can still end up
                    // empty.
                    val popularCategory = popularCategoryDto
                        ?.takeIf { popularCategoryProducts.isNotEmpty() }
                        ?.let {
                            composeCategory(
                                filterOutUnavailableProducts = true,
                                isPopularCategory = true,
                                categoryDto = it,
                                categories = categories,
                                popularProducts = popularCategoryProducts
                            )
                        }

                    results.add(
                        Result(
                            menuId = id,
                            recent = recentCategory,
                            popular = popularCategory,
                            popularItemsSet = popularProducts
                        )
                    )
                }
        }
        return results
    }
}

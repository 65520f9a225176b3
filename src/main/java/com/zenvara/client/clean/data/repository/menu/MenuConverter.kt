/*
 * Turns one GraphQL menu wrapper into the domain Menu, building its categories, products and marks
 * from the bottom up. convertInput first fixes the time zone and creates the schedule converter,
 * and the compose helpers then reuse that converter for every product schedule, so the helpers
 * depend on convertInput having run first. Each call replaces the converter held from the previous
 * call.
 */
package com.zenvara.client.clean.data.repository.menu

import app.menu.GetMenusByRestaurantIdQuery
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.Mark
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.menu.Schedule
import java.util.TimeZone
import org.threeten.bp.ZoneId

class MenuConverter : Converter<GetMenusByRestaurantIdQuery.MenuWrapper, Menu> {

    /**
     * Assigned only in convertInput; composeProducts reads it, so calling the compose helpers
     * before convertInput throws UninitializedPropertyAccessException.
     */
    private lateinit var scheduleConverter: ScheduleConverter

    private fun composeCategories(categories: List<GetMenusByRestaurantIdQuery.Category2>?): List<Category> {
        if (categories == null) return emptyList()

        // Categories are ordered by orderIndex before conversion, and any that end up with no
        // products are removed, so a category whose products list is null or empty never reaches
        // the Menu.
        return categories
            .sortedBy { it.orderIndex }
            .map {
                Category(
                    id = it.id,
                    title = it.title,
                    description = it.description,
                    products = composeProducts(it.products?.filterNotNull()),
                    isPopularCategory = false
                )
            }
            .filter { it.products.isNotEmpty() }
    }

    private fun composeMarks(marks: List<GetMenusByRestaurantIdQuery.Mark2>?): List<Mark> {
        if (marks == null) return emptyList()
        return marks.map {
            Mark(
                id = it.id,
                title = it.title,
                description = it.description,
                img = it.image.orEmpty()
            )
        }
    }

    private fun composeProducts(products: List<GetMenusByRestaurantIdQuery.Product2>?): List<Product> {
        if (products == null) return emptyList()
        return products.map {
            Product(
                id = it.id,
                title = it.title,
                description = it.description,
                price = it.price,
                cover = it.image,
                isDisabled = it.isSoldOut,
                marks = composeMarks(it.marks?.filterNotNull()),
                modifiersSets = emptyList(),
                schedule = scheduleConverter.convertInput(it.schedule?.scheduleFields?.week),
                isPopular = false
            )
        }
    }

    override fun convertInput(input: GetMenusByRestaurantIdQuery.MenuWrapper): Menu {
        // Throws NullPointerException when the wrapper carries no menu fragment.
        val menu = input.onMenu!!
        // The menu's own time zone wins, and without one the device default is used; ZoneId.of
        // throws on an id it does not recognise.
        val zoneId = ZoneId.of(
            menu.schedule?.scheduleFields?.timeZone
                ?: TimeZone.getDefault().id
        )
        scheduleConverter = ScheduleConverter(zoneId)

        return Menu(
            id = menu.id,
            title = menu.title,
            description = menu.description,
            categories = composeCategories(menu.categories?.filterNotNull()),
            schedule = scheduleConverter.convertInput(menu.schedule?.scheduleFields?.week),
            timeZoneId = zoneId,
            position = menu.orderIndex
        )
    }
}

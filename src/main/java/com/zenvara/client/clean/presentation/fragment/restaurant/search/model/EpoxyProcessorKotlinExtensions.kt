/*
 * Gives ModelCollector one function per model type: each call makes a new model, runs the caller's
 * block on it through its builder interface, then adds it.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import com.airbnb.epoxy.ModelCollector

// Kotlin-specific methods for adding models to add blocks.

fun ModelCollector.category(modelInitializer: CategoryModelBuilder.() -> Unit) {
    // A new instance per call, so repeated calls add separate models.
    add(CategoryModel_().apply(modelInitializer))
}
fun ModelCollector.initialCategory(modelInitializer: InitialCategoryModelBuilder.() -> Unit) {
    add(InitialCategoryModel_().apply(modelInitializer))
}
fun ModelCollector.menuItem(modelInitializer: MenuItemModelBuilder.() -> Unit) {
    add(MenuItemModel_().apply(modelInitializer))
}
fun ModelCollector.notFound(modelInitializer: NotFoundModelBuilder.() -> Unit) {
    add(NotFoundModel_().apply(modelInitializer))
}
fun ModelCollector.subtitle(modelInitializer: SubtitleModelBuilder.() -> Unit) {
    add(SubtitleModel_().apply(modelInitializer))
}

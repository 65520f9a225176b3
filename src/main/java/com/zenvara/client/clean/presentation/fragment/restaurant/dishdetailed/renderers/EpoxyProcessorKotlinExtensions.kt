/*
 * Adds DSL helpers to Epoxy's ModelCollector, one for each renderer model. Each helper creates a
 * new underscore-suffixed model, runs the caller's builder lambda on it and then adds it. This
 * order means every property set in the lambda is in place before the collector receives the
 * model.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import com.airbnb.epoxy.ModelCollector

/**
 * The model is added only after modelInitializer returns, so if the lambda throws, nothing is
 * added.
 */
fun ModelCollector.modifiersCheckboxRenderer(modelInitializer: ModifiersCheckboxRendererBuilder.() -> Unit) {
    val modifiersCheckboxRenderer_ = ModifiersCheckboxRenderer_()
    modelInitializer.invoke(modifiersCheckboxRenderer_)
    add(modifiersCheckboxRenderer_)
}

/**
 * Each call constructs a fresh model instance, so no settings carry over between calls.
 */
fun ModelCollector.modifiersQuantityRenderer(modelInitializer: ModifiersQuantityRendererBuilder.() -> Unit) {
    val modifiersQuantityRenderer_ = ModifiersQuantityRenderer_()
    modelInitializer.invoke(modifiersQuantityRenderer_)
    add(modifiersQuantityRenderer_)
}

fun ModelCollector.modifiersRadioRenderer(modelInitializer: ModifiersRadioRendererBuilder.() -> Unit) {
    val modifiersRadioRenderer_ = ModifiersRadioRenderer_()
    modelInitializer.invoke(modifiersRadioRenderer_)
    add(modifiersRadioRenderer_)
}

/**
 * Follows the same create, configure and add order as the helpers above.
 */
fun ModelCollector.modifiersSkeletonRenderer(modelInitializer: ModifiersSkeletonRendererBuilder.() -> Unit) {
    val modifiersSkeletonRenderer_ = ModifiersSkeletonRenderer_()
    modelInitializer.invoke(modifiersSkeletonRenderer_)
    add(modifiersSkeletonRenderer_)
}

fun ModelCollector.productFooterRenderer(modelInitializer: ProductFooterRendererBuilder.() -> Unit) {
    val productFooterRenderer_ = ProductFooterRenderer_()
    modelInitializer.invoke(productFooterRenderer_)
    add(productFooterRenderer_)
}

fun ModelCollector.productHeaderRenderer(modelInitializer: ProductHeaderRendererBuilder.() -> Unit) {
    val productHeaderRenderer_ = ProductHeaderRenderer_()
    modelInitializer.invoke(productHeaderRenderer_)
    add(productHeaderRenderer_)
}

/**
 * This is the last helper, and it repeats the same pattern for the header skeleton model.
 */
fun ModelCollector.productHeaderSkeletonRenderer(modelInitializer: ProductHeaderSkeletonRendererBuilder.() -> Unit) {
    val productHeaderSkeletonRenderer_ = ProductHeaderSkeletonRenderer_()
    modelInitializer.invoke(productHeaderSkeletonRenderer_)
    add(productHeaderSkeletonRenderer_)
}

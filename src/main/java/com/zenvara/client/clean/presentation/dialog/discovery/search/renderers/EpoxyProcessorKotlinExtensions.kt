/*
 * Kotlin builder helpers for use inside buildModels. Each one creates the underscore subclass of a
 * renderer model and applies the caller's block to set id, item and listener. It then adds the
 * model to the collector.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.searchHeaderRenderer(modelInitializer: SearchHeaderRendererBuilder.() -> Unit) {
    add(SearchHeaderRenderer_().apply(modelInitializer))
}

inline fun ModelCollector.searchItemRenderer(modelInitializer: SearchItemRendererBuilder.() -> Unit) {
    add(SearchItemRenderer_().apply(modelInitializer))
}

inline fun ModelCollector.searchQueryItemRenderer(modelInitializer: SearchQueryItemRendererBuilder.() -> Unit) {
    add(SearchQueryItemRenderer_().apply(modelInitializer))
}

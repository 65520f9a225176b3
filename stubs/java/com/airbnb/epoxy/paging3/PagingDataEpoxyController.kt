// Stand-in for com.airbnb.android:epoxy-paging3 (not served here), written from the app's calls.
// An EpoxyController fed with Paging 3 data: it builds one model per loaded item or placeholder,
// rebuilds when pages change, and asks Paging for more as the models are bound.
package com.airbnb.epoxy.paging3

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.IdentityHashMap

abstract class PagingDataEpoxyController<T : Any> : EpoxyController() {

    private val differ = AsyncPagingDataDiffer(
        diffCallback = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        },
        updateCallback = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = onPagesChanged()
            override fun onRemoved(position: Int, count: Int) = onPagesChanged()
            override fun onMoved(fromPosition: Int, toPosition: Int) = onPagesChanged()
            override fun onChanged(position: Int, count: Int, payload: Any?) = onPagesChanged()
        },
    )

    /** The items as of the latest page change, taken on the main thread for the build thread. */
    @Volatile
    private var items: List<T?> = emptyList()

    /** Which paged index each model of the latest build stands for. */
    @Volatile
    private var indexOfModel: Map<EpoxyModel<*>, Int> = emptyMap()

    /** item is null for a placeholder of a page not loaded yet. */
    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun refresh() = differ.refresh()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.removeLoadStateListener(listener)

    /** Rebuilds even when the paged data did not change, e.g. for data the interceptors add. */
    fun requestForcedModelBuild() = requestModelBuild()

    private fun onPagesChanged() {
        items = differ.snapshot().toList()
        requestModelBuild()
    }

    override fun buildModels() {
        val indexes = IdentityHashMap<EpoxyModel<*>, Int>()
        items.forEachIndexed { index, item ->
            val model = buildItemModel(index, item)
            indexes[model] = index
            add(model)
        }
        indexOfModel = indexes
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?,
    ) {
        // Reading the item tells Paging how far the list is shown, so it loads the next page in time.
        indexOfModel[boundModel]?.let { index -> if (index < differ.itemCount) differ.getItem(index) }
    }
}

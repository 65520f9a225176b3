/*
 * Shows the items of one HistoryOrder as rows, one per item, each bound by an OrderItemViewHolder.
 * All holders share one OrderExtrasComposer.
 */
package app.orderhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListHistoryItemBinding
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.features.checkout.OrderExtrasComposer

class OrderHistoryAdapter(
    private val order: HistoryOrder
) : RecyclerView.Adapter<OrderItemViewHolder>() {

    /**
     * Created once per adapter and passed into every holder, so holders do not each build their
     * own.
     */
    private val extrasComposer = OrderExtrasComposer()

    /**
     * The list is read on each call, so it must not change without notifying the adapter.
     */
    override fun getItemCount() = order.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        return OrderItemViewHolder(
            ListHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            extrasComposer
        )
    }

    /**
     * The position indexes order.items directly; there is no header or offset.
     */
    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        holder.bind(order.items[position])
    }
}

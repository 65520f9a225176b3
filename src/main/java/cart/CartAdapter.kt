package cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.CartItemMiniBinding
import app.ui.binding.loadCartItemImage
import com.zenvara.client.core.models.order.OrderItem

/**
 * The cart panel's row of small item covers. It shows at most [maxItemsCount] of the items; an
 * item without a cover shows its quantity on a plain tile instead.
 */
class CartAdapter : RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    private var cartItems: List<OrderItem> = emptyList()

    val items: List<OrderItem>
        get() = cartItems

    /** How many covers fit in the panel. */
    var maxItemsCount: Int = Int.MAX_VALUE
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(items: List<OrderItem>) {
        cartItems = items
        notifyDataSetChanged()
    }

    fun itemsVisible(): List<OrderItem> = cartItems.take(maxItemsCount)

    fun isAdapterEmpty() = cartItems.isEmpty()

    override fun getItemCount() = itemsVisible().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CartItemMiniBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(cartItems[position])

    class ViewHolder(private val binding: CartItemMiniBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OrderItem) = with(binding) {
            val quantity = item.quantity.toString()
            coverImage.isVisible = item.hasImage
            noCover.isVisible = !item.hasImage
            altQuantity.isVisible = !item.hasImage
            // On a cover the quantity is shown, over a dimmed image, only when more than one.
            coverDim.isVisible = item.hasImage && item.quantity > 1
            coverQuantity.isVisible = item.hasImage && item.quantity > 1
            if (item.hasImage) coverImage.loadCartItemImage(item.productCover) else coverImage.setImageDrawable(null)
            coverQuantity.text = quantity
            altQuantity.text = quantity
        }
    }
}

package price

import android.widget.TextView
import com.zenvara.client.ext.formatPrice

/** Shows an amount in cents as a price. */
fun TextView.bindPrice(price: Int) {
    text = formatPrice(price)
}

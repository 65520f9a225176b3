package price

import android.widget.TextView
import com.zenvara.client.core.ext.formatPercentPrimary

/** Shows an amount in cents as a price. */
fun TextView.bindPrice(price: Int) {
    text = price.formatPercentPrimary()
}

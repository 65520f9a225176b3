/*
 * Draws an order item's thumbnail by loading a resized cover through Glide and layering a quantity
 * badge over it, or by drawing a grey badge alone when there is no cover. The three previews cover
 * each branch: a cover with quantity 1, a cover with 7, and no cover with 5.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.zenvara.client.R
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.glide.glideRequestBuilder
import com.zenvara.client.shared.glide.glideRequestOptions
import com.zenvara.client.utils.ImageUrlUtils
import com.skydoves.landscapist.glide.GlideImage

// Shows the item's cover with a quantity badge; without a cover only the badge is shown
@Composable
fun ItemImage(
    modifier: Modifier = Modifier,
    cover: String?,
    quantity: Int,
) {
    AppTheme {
        Box(modifier = modifier) {
            // Null and empty strings both take the badge-only branch, so an empty cover never
            // reaches the resize call.
            if (!cover.isNullOrEmpty()) {
                // A 56x56 size is requested from the server, while the drawn size comes from
                // checkout_item_size in the request options.
                val imageUrl = ImageUrlUtils.resize(cover, "56x56")
                GlideImage(
                    imageModel = imageUrl,
                    modifier = Modifier.align(Alignment.Center),
                    requestBuilder = glideRequestBuilder(),
                    requestOptions = glideRequestOptions(
                        R.dimen.checkout_item_size,
                        R.dimen.checkout_item_size,
                        R.drawable.cover_placeholder,
                        R.dimen.position_cover_radius
                    ),
                    previewPlaceholder = R.drawable.ic_googlepay
                )
                // With quantity 1 the plain image is shown, and with 7 the translucent black badge
                // covers it so the image stays visible underneath.
                if (quantity > 1) {
                    QuantityHolder(
                        color = colorResource(R.color.black_transparent_40),
                        quantity = quantity
                    )
                }
            } else {
                // The count is shown even when it is 1, because the badge is the only content.
                QuantityHolder(
                    color = colorResource(R.color.light_grey_2),
                    quantity = quantity
                )
            }
        }
    }
}

@Preview
@Composable
fun ItemImagePreviewImage() {
    ItemImage(
        cover = "https://img-sandbox.example/media/merchant/covers/2021/9/6/menu_product_3373367_6885186.jpg",
        quantity = 1
    )
}

@Preview
@Composable
fun ItemImagePreviewImageSeveral() {
    ItemImage(
        cover = "https://img-sandbox.example/media/merchant/covers/2021/9/6/menu_product_3373367_6885186.jpg",
        quantity = 7
    )
}

@Preview
@Composable
fun ItemImagePreviewNoImage() {
    ItemImage(
        cover = null,
        quantity = 5
    )
}

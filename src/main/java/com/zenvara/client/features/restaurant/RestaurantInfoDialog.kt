/*
 * Shows restaurant details in a full-screen rounded bottom sheet whose content is a Compose
 * RestaurantInfoWindow. onCreate reads the RestaurantInfoBundle from the navigation arguments and
 * passes it to the view model before any view exists, then reports that the screen was shown. User
 * actions arrive through an InfoContentListener. Each one starts a platform action (dialer, maps,
 * clipboard or browser), and most also notify the view model with the restaurant name. System back
 * and the close button share one path: it hides the map first, and only a later press dismisses
 * the sheet.
 */
package com.zenvara.client.features.restaurant

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.setBackPressedAction
import com.zenvara.client.ext.ClipboardHelper
import com.zenvara.client.ext.dialPhone
import com.zenvara.client.ext.openInMaps
import com.zenvara.client.ext.openUrl
import com.zenvara.client.ext.showToast
import com.zenvara.client.features.restaurant.ui.InfoContentListener
import com.zenvara.client.features.restaurant.ui.RestaurantInfoWindow
import com.google.android.gms.maps.model.LatLng
import org.koin.androidx.viewmodel.ext.android.viewModel

class RestaurantInfoDialog : RoundedTopBottomSheetDialogFragment(makeFullScreen = true) {

    private val restaurantInfoVM: RestaurantInfoVM by viewModel()

    override val initialInputField: EditText? = null

    /**
     * Back works in two steps. The current state is read synchronously, and while showMap is true
     * a press only hides the map. Once the map is hidden, the next press dismisses the sheet.
     */
    private fun onBackPressed() {
        val state = restaurantInfoVM.state.value
        if (state.showMap) {
            restaurantInfoVM.showMap(false)
        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the required argument is missing, RestaurantInfoDialogArgs.fromBundle throws
        // IllegalArgumentException here. setBundle runs before the shown event, so the view model
        // has the data before anything is reported.
        val infoBundle = navArgs<RestaurantInfoDialogArgs>().value.bundle
        restaurantInfoVM.setBundle(infoBundle)
        restaurantInfoVM.onScreenRestaurantInfoShown(infoBundle.info.title)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sends the system back button through onBackPressed so it behaves the same as the close
        // button.
        dialog.setBackPressedAction(action = ::onBackPressed)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isNestedScrollingEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's lifecycle is destroyed, not when the
        // view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@RestaurantInfoDialog))

        setContent {
            RestaurantInfoWindow(
                viewModel = restaurantInfoVM,
                listener = object : InfoContentListener {
                    override fun onPhoneClick(phone: String, restaurantName: String) {
                        requireContext().dialPhone(phone)
                        restaurantInfoVM.onPhoneButtonClick(restaurantName)
                    }

                    // A null latLng is passed unchanged to openInMaps. This method and
                    // onGetDirectionsMap differ only in which view model callback they make.
                    override fun onGetDirectionsInfo(latLng: LatLng?, restaurantName: String) {
                        val context = requireContext()
                        context.openInMaps(latLng)
                        restaurantInfoVM.onGetDirectionButtonClick(restaurantName)
                    }

                    override fun onGetDirectionsMap(latLng: LatLng?, restaurantName: String) {
                        val context = requireContext()
                        context.openInMaps(latLng)
                        restaurantInfoVM.onGetDirectionButtonMapClick(restaurantName)
                    }

                    // The long-press handlers copy the text and confirm with a toast, without
                    // telling the view model.
                    override fun onAddressLongClick(address: String) {
                        val context = requireContext()
                        ClipboardHelper.copy(context, address)
                        context.showToast(context.getString(StringResources2.copied_to_clipboard))
                    }

                    override fun onPhoneLongClick(phone: String) {
                        val context = requireContext()
                        ClipboardHelper.copy(context, phone)
                        context.showToast(context.getString(StringResources2.copied_to_clipboard))
                    }

                    // Sets showMap, which onBackPressed checks later to decide whether back hides
                    // the map.
                    override fun onMapOpen(restaurantName: String) {
                        restaurantInfoVM.showMap(true)
                        restaurantInfoVM.onScreenRestaurantInfoMapShown(restaurantName)
                    }

                    // Close uses the back logic, so closing while the map is open only hides the
                    // map.
                    override fun onClose() {
                        onBackPressed()
                    }

                    override fun onMenuScheduleExpand(restaurantName: String) {
                        restaurantInfoVM.onMenuScheduleExpanded(restaurantName)
                    }

                    // Opens the link without notifying the view model.
                    override fun onYelpClick(url: String) {
                        requireContext().openUrl(url)
                    }
                }
            )
        }
    }
}

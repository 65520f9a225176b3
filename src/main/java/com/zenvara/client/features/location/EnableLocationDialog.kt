/*
 * Shows a two-button dialog asking the user to turn location on; the dialog is dismissed whichever
 * button is pressed, and only the right button then opens the system location settings through an
 * intent built by withLocationSettings.
 */
package com.zenvara.client.features.location

import android.content.Intent
import androidx.fragment.app.Fragment
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.withLocationSettings
import com.zenvara.client.features.dialog.GenericDialog

fun Fragment.showEnableLocationDialog() {
  GenericDialog
      .newInstance(
          title = getString(StringResources2.enable_location_title),
          text = getString(StringResources2.enable_location_text),
          leftButton = getString(StringResources2.cancel),
          rightButton = getString(StringResources2.enable_location_btn_txt)
      )
      .withOnKeyListener { dialog, button ->
        dialog.dismiss()
        if (button == GenericDialog.Button.RIGHT) {
          startActivity(Intent().withLocationSettings(requireContext()))
        }
      }
      .show(childFragmentManager, null)
}

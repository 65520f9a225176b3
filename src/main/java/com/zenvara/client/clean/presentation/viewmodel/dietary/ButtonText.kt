/*
 * Lists the two labels the dietary preferences button can show.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

enum class ButtonText {
    NO_PREFERENCES, UPDATE
}

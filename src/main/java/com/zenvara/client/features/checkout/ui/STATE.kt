/*
 * Three states, none, editing and collapsed, visible only within this module.
 */
package com.zenvara.client.features.checkout.ui

internal enum class STATE {
    NONE, EDITING, COLLAPSED
}

/*
 * Names three states of a text input: focused, or unfocused with or without content.
 */
package com.zenvara.client.shared.compose.widgets

enum class InputPhase {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}

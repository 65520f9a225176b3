/*
 * Lists the two keyboard visibility states, open and closed, that KeyboardStateLiveData publishes.
 */
package com.zenvara.client.clean.presentation.fragment

enum class KeyboardState {
    OPEN,
    CLOSED
}

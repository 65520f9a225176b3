/*
 * Maps each order stage to its lowercase string code.
 */
package com.zenvara.client.core.models.history

enum class Status(val status: String) {
    NONE("none"),
    SENT("sent"),
    PREPARING("preparing"),
    READY("ready"),
    SERVED("served")
}

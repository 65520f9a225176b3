/*
 * Wraps a String as a distinct AndroidId type, usually compiled down to the bare string.
 */
package com.zenvara.client.core.models

import kotlin.jvm.JvmInline

@JvmInline
value class AndroidId(val value: String)

/*
 * Declares a single conversion from an input type to an output type.
 */
package com.zenvara.client.core.models

interface Converter<In, Out> {
    fun convertInput(input: In): Out
}

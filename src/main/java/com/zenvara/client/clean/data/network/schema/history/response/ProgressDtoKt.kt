/*
 * Copies from, to and the nullable span into OrderStatus.Progress, in that positional order.
 */
@file:JvmName("ProgressDtoKt")

package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.entity.history.OrderStatus

fun ProgressDto.toProgress(): OrderStatus.Progress =
        OrderStatus.Progress(from, to, span)

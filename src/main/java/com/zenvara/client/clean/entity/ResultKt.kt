/*
 * Returns the Success payload, or null for any Error case.
 */
@file:JvmName("ResultKt")

package com.zenvara.client.clean.entity

fun <T> Result<T>.successDataOrNull() = (this as? Result.Success<T>)?.data

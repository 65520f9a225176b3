/*
 * Wraps a lambda as a LiveData Observer that forwards each value. Equality and hash follow the
 * lambda, so wrappers of the same lambda compare equal.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.lifecycle.Observer

private class FunctionObserver<T : Any?>(
  private val function : (T) -> Unit
) : Observer<T> {
  override fun onChanged(value: T) = function(value)
  override fun equals(other: Any?): Boolean = other is FunctionObserver<*> && function == other.function
  override fun hashCode(): Int = function.hashCode()
}

/*
 * Generic contract whose provide returns a T; out lets a provider of a subtype stand in for one of
 * its supertype.
 */
package com.zenvara.client.clean.di

interface Provider<out T> {

    fun provide(): T
}

/*
 * A single shared exception instance, thrown when a dietary category id or type is not recognised.
 */
package com.zenvara.client.clean.entity.dietary

object WrongDietaryIdException : IllegalAccessException("wrong dietary prefs category id")

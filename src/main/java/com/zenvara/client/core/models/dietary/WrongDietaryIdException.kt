package com.zenvara.client.core.models.dietary

/**
 * @suppress
 */
object WrongDietaryIdException : IllegalAccessException(
    "wrong dietary prefs category id"
)

package com.zenvara.client.core.models.dietary

/**
 * @suppress
 */
internal object WrongDietaryIdException : IllegalAccessException(
    "wrong dietary prefs category id"
)

package com.zenvara.client.clean.data.repository.order

/**
 * Exception indicating that there is an order integrity problem
 * */
class InvalidOrderException(message: String) : RuntimeException(message)

package com.zenvara.client.clean.entity.menu

/**
 * Lists the kinds a Validator can have; parcels store these by name.
 */
enum class ValidatorType {
    MinMaxSelection, MinMaxAggregateQuantity, MinMaxChoiceQuantity
}

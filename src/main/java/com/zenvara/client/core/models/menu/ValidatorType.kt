/*
 * Lists the three kinds a Validator's type can take.
 */
package com.zenvara.client.core.models.menu

enum class ValidatorType { MinMaxSelection, MinMaxAggregateQuantity, MinMaxChoiceQuantity }

/*
 * Koin module that builds HistoryOrderConverter from the two payment method converters resolved
 * from the container.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.data.repository.history.converter.HistoryOrderConverter
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import com.zenvara.client.features.wallet.list.converters.PaymentMethodResponseConverter
import org.koin.dsl.module

val orderHistoryModule = module {
    // factory creates a new converter on each request; resolution fails if either converter has no
    // definition among the loaded modules.
    factory {
        HistoryOrderConverter(
            get<PaymentMethodConverter>(),
            get<PaymentMethodResponseConverter>()
        )
    }
}

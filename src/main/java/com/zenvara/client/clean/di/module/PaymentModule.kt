/*
 * Registers wallet and payment interactors, converters and a card validator with Koin so callers
 * can request them by type. Every entry is a factory, so each request builds a fresh instance, and
 * each get() fills one constructor argument from the Koin graph by that parameter's type.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.wallet.add_card.CardValidator
import com.zenvara.client.features.wallet.add_card.interactors.PaymentAddCardInteractor
import com.zenvara.client.features.wallet.add_card.interactors.PaymentAddCardInteractorImpl
import com.zenvara.client.features.wallet.b2b.interactors.B2BMealProgramInteractor
import com.zenvara.client.features.wallet.b2b.interactors.B2BMealProgramInteractorImpl
import com.zenvara.client.features.wallet.checkout.interactors.CheckoutPaymentMethodsInteractor
import com.zenvara.client.features.wallet.checkout.interactors.CheckoutPaymentMethodsInteractorImpl
import com.zenvara.client.features.wallet.list.converters.B2BMealPlanConverter
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import com.zenvara.client.features.wallet.list.converters.PaymentMethodResponseConverter
import com.zenvara.client.features.wallet.list.interactors.WalletInteractor
import com.zenvara.client.features.wallet.list.interactors.WalletInteractorImpl
import com.zenvara.client.features.wallet.method_info.interactors.PaymentDeleteMethodInteractor
import com.zenvara.client.features.wallet.method_info.interactors.PaymentDeleteMethodInteractorImpl
import org.koin.dsl.module

val paymentModule = module {

	// Bound to the interface, so injection sites ask for WalletInteractor; each of the nine
	// argument types must be registered in some loaded module, or resolution fails when this
	// factory first runs.
	factory<WalletInteractor> {
		WalletInteractorImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
	}

	factory<PaymentAddCardInteractor> {
		PaymentAddCardInteractorImpl(get(), get(), get(), get())
	}

	factory<PaymentDeleteMethodInteractor> {
		PaymentDeleteMethodInteractorImpl(get(), get(), get())
	}

	factory<B2BMealProgramInteractor> {
		B2BMealProgramInteractorImpl(get(), get(), get(), get())
	}

	factory<CheckoutPaymentMethodsInteractor> {
		CheckoutPaymentMethodsInteractorImpl(get(), get(), get(), get(), get())
	}


	// Converters are registered under their own class, so callers request them by that class.
	factory { B2BMealPlanConverter(get()) }
	factory { PaymentMethodResponseConverter(get()) }
	factory { PaymentMethodConverter() }

	factory { CardValidator() }

}

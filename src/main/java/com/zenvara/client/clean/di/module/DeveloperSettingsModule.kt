/*
 * Koin module registering f_2 as the single e_2 and d_2 as the single c_2, each created once,
 * lazily, on first lookup.
 */
package com.zenvara.client.clean.di.module

import j4.c_2
import j4.d_2
import j4.e_2
import j4.f_2
import org.koin.dsl.module

val developerSettingsModule = module {
    single<e_2> { f_2() }
    single<c_2> { d_2() }
}

/*
 * Declares the deep-link view model's surface: callers pass a Uri to process or ask for referral
 * data, and results come back as LiveData, either loaded ReferData or navigation signals that
 * carry a Uri, slug, id or nothing.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import android.net.Uri
import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.core.models.user.ReferData

interface DeepLinkVMContract : BaseVMContract {

    /**
     * A plain query rather than a stream, so it is read on call, not observed.
     */
    fun isAuthorized(): Boolean

    val referData: LiveData<ReferData>
    /**
     * Unlike referData, this may deliver null.
     */
    val playStoreReferDataLoaded: LiveData<ReferData?>
    val startSplashActivity: LiveData<Any>
    val startDietaryPrefsActivity: LiveData<Any>
    val startDiscoveryActivity: LiveData<Uri>
    val openExternalLink: LiveData<Uri>
    val openRestaurantSlug: LiveData<String>
    val openRestaurantId: LiveData<Int>
    val openRewardProgram: LiveData<Uri>
    val openMealProgram: LiveData<Any>

    fun process(uri: Uri)
    fun loadReferData(code: String?, id: Int?, slug: String?)
    fun loadPlayStoreReferData(code: String?)

}

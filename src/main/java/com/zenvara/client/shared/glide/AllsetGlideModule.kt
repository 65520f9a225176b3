/*
 * Marks BaseGlideModule's OkHttp setup as the app's Glide module through the annotation.
 */
package com.zenvara.client.shared.glide

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class AllsetGlideModule : BaseGlideModule()

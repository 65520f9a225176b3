package com.zenvara.client.views

import android.animation.AnimatorListenerAdapter

/**
 * Animator listener whose callbacks all do nothing; subclasses override the ones they need.
 */
open class AnimatorListenerBase : AnimatorListenerAdapter()

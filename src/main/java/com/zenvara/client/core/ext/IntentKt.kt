package com.zenvara.client.core.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Flags for an activity opened from a notification: it starts a fresh task in place of whatever
 * the app had open.
 */
fun Intent.addNotificationFlags(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

/**
 * The started activity becomes the root of a new task and every activity of the old task is
 * finished.
 */
fun Intent.clearTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

fun Intent.withNewTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/**
 * For an intent that another app handles: it opens in its own task and leaves no entry behind, so
 * back returns to this app.
 */
fun Intent.toExternalIntent(): Intent = addFlags(
    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
)

/**
 * The system screen with this app's details, where its permissions can be granted.
 */
fun buildAppSettingsIntent(intent: Intent, context: Context): Intent =
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", context.packageName, null))
        .withNewTask()

fun Intent.toNotificationSettings(context: Context): Intent =
    setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        .withNewTask()

/**
 * The system screen that turns location services on. The context is unused; the screen is the same
 * for every app.
 */
@Suppress("UNUSED_PARAMETER")
fun Intent.withLocationSettings(context: Context): Intent =
    setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS).withNewTask()

/**
 * A launch by a link carries the link as its data.
 */
val Intent.isDeepLink: Boolean
    get() = data != null

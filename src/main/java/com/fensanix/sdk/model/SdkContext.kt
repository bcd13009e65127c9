package com.fensanix.sdk.model

import android.content.Context

/**
 * The app's context and the widget the SDK serves. [configHost] is where the widget's config is
 * asked for ("host[:port]", or with its scheme); the config then names the other hosts.
 */
class SdkContext(
    val appContext: Context,
    val widgetId: String,
    val configHost: String
)

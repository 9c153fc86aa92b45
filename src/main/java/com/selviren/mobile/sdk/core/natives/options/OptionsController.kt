package com.selviren.mobile.sdk.core.natives.options

import com.selviren.mobile.sdk.root.SdkVariant

/**
 * The integration (product and whether it is a deprecated entry point) a component runs as.
 */
internal class OptionsController(val integration: SdkVariant)

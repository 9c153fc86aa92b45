package com.selviren.mobile.sdk.a.d.b

import com.selviren.mobile.sdk.analytics.logging.LogEvents

/**
 * The analytics event types under the name the root component uses.
 */
internal typealias a_2 = LogEvents.EventType

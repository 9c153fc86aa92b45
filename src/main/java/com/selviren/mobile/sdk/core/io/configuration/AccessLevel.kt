package com.selviren.mobile.sdk.core.io.configuration

/**
 * Whether console logs may contain private data.
 */
internal enum class AccessLevel {
    /**
     * Any configured value other than "public", in any letter case, gives Private.
     */
    Private,
    Public
}

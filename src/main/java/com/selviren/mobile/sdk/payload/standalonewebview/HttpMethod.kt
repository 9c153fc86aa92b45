package com.selviren.mobile.sdk.payload.standalonewebview

/**
 * The HTTP method used in a network request.
 */
internal enum class HttpMethod { POST, GET}

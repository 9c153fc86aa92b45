/*
 * Declares an internal class with no members, parameters or body.
 */
package com.selviren.mobile.sdk.analytics.logging

internal class ErrorHolder

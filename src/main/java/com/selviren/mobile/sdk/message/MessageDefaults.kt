/*
 * Declares an empty class that has no members and no state.
 */
package com.selviren.mobile.sdk.message

class MessageDefaults

/*
 * Declares a repository class that has no members or state.
 */
package com.torrarel.paymentsdk.ui.main

class SDKMainRepository {
}

/*
 * Chooses between the sandbox and production environments.
 */
package com.torrarel.paymentsdk.constants

sealed class SDKEnvironment {
    object SANDBOX: SDKEnvironment()
    object PROD: SDKEnvironment()
}

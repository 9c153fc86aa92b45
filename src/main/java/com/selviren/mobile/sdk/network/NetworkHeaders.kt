/*
 * Declares NetworkHeaders, a public class that has no fields, constructors or methods.
 */
package com.selviren.mobile.sdk.network

class NetworkHeaders

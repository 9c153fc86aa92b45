/*
 * Models a bank by name, with a changeable flag marking whether it is checked.
 */
package com.example.paymentsdk.models

data class Bank(var isCheck: Boolean = false, val name: String)

/*
 * Three possible outcomes, with UNCERTAIN kept apart from both SUCCESS and FAILURE.
 */
package com.selviren.mobile.sdk.util

enum class ResultStatus {
    SUCCESS,
    UNCERTAIN,
    FAILURE
}

package com.selviren.mobile.sdk.util

import java.util.UUID

/**
 * [IdGenerator] under the name the root component uses.
 */
internal class k {
    companion object a {
        /**
         * Every call returns a fresh id from IdGenerator.
         */
        fun a(): UUID = IdGenerator.randomUuid()
    }
}

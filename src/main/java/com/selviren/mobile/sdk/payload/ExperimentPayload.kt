/*
 * Carries an experiment's reference and variate as a payload under the key "setExperiment" and
 * turns them into a two-entry string map.
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.core.natives.experiments.Experiment

/**
 * Payload object for Experiment
 */
internal data class ExperimentPayload(
    val reference: String?,
    val variate: String?,
) : Payload {
    override val key: String
        get() = "setExperiment"

    override fun toMap(): Map<String, String?> =
        mutableMapOf<String, String?>().apply {
            this["reference"] = reference
            this["variate"] = variate
        }

    companion object {
        /**
         * A null experiment still yields a payload; both fields, and so both map values, are then
         * null.
         */
        fun fromExperiment(experiment: Experiment?): ExperimentPayload =
            ExperimentPayload(
                reference = experiment?.reference,
                variate = experiment?.variate
            )
    }
}

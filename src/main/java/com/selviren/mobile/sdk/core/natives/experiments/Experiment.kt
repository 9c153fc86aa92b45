package com.selviren.mobile.sdk.core.natives.experiments

/**
 * An experiment the pages run, and the variate this installation got.
 */
internal data class Experiment(val reference: String, val variate: String?)

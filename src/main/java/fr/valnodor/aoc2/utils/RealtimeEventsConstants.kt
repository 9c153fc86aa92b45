/*
 * Groups string constants, each valued as its own name in lowercase; for example, ENV_WORK equals
 * "env_work". As const val, they are inlined at compile time wherever they are used.
 */
package fr.valnodor.aoc2.utils

object RealtimeEventsConstants {
    const val CG = "cg"
    const val CID = "cid"
    const val COOK = "cook"
    const val CPN = "cpn"
    const val DS = "ds"
    const val DV = "dv"
    const val ENV_WORK = "env_work"
    const val HL = "hl"
    const val HOST = "host"
    const val MED = "med"
    const val NS = "ns"
    const val PAYS = "pays"
    const val PL = "pl"
    const val REFERRER = "referrer"
    const val SRC = "src"
    const val TA = "ta"
    const val TC = "tc"
    const val TP = "tp"
    const val TPM = "tpm"
    const val TRID = "trid"
    const val TS = "ts"
    const val TSM = "tsm"
    const val UA = "ua"
    const val UID = "uid"
    const val URL = "url"
}

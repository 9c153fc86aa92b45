/*
 * Holds one tracking event as a numeric code with a JSON payload.
 */
package fr.valnodor.aoc2.data.tracking

import org.json.JSONObject

class A4STrackingData(
    var eventCode: Long,
    var eventValue: JSONObject
) {
}

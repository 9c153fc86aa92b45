/*
 * Builds one display model for a collection point from any of five carrier-specific remote
 * responses, with each secondary constructor copying its source's fields and fixing the type.
 * Distances are divided by 1000 and stored as text with two decimals, rounded up, followed by a KM
 * suffix. When the source has no distance, the text is empty. Opening hours from the Centiro,
 * relay, same-day and DHL sources all end up in the relay response's PickupDayAndHour list, so
 * readers deal with one shape. Only relay points get a RelayPoint of drawable and string
 * resources, which handleRelayPoint chooses from the partner id.
 */
package fr.valnodor.aoc2.data.collectionpoint.local

import com.google.android.gms.maps.model.LatLng

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.collectionpoint.remote.PackstationPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.RelayPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.SameDayPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.centiro.CollectionPointCentiro
import fr.valnodor.aoc2.data.collectionpoint.remote.dhl.Packstation
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.utils.CollectionPointUtils

import java.math.BigDecimal
import java.math.RoundingMode

class LocalCollectionPoint {
    /**
     * No constructor sets this, so it stays null until a caller assigns it.
     */
    var letter: String? = null
    /**
     * It has no default, so every constructor, including any new one, must assign it.
     */
    var type: CollectionPointListItem.Type
    var id: String? = null
    /**
     * Starts false for every source, so selection state is left to callers.
     */
    var selected: Boolean = false
    var name: String? = null
    var location: LatLng? = null
    var address1: String? = null
    var address2: String? = null
    var county: String? = null
    var city: String? = null
    var postalCode: String? = null
    var countryCode: String? = null
    /**
     * Formatted text with a leading space, such as " 1.24 - KM", or an empty string when the
     * source gave no distance.
     */
    var distance: String? = null
    var deliveryPartnerName: String? = null
    /**
     * Shared opening-hours shape for every source. It stays null for packstation points and for
     * DHL points without time info.
     */
    var relayPointDaysAndHours: List<RelayPointsResponse.Pickup.PickupDayAndHour>? = null
    /**
     * Set only by the relay constructor, and null there for partner ids other than the two known
     * ones.
     */
    var relayPointAttributes: RelayPoint? = null

    constructor(remoteCentiroPoint: CollectionPointCentiro) {
        type = CollectionPointListItem.Type.CENTIRO_POINT
        name = remoteCentiroPoint.name
        id = remoteCentiroPoint.externalId
        location = LatLng(
            remoteCentiroPoint.geoPoint.latitude,
            remoteCentiroPoint.geoPoint.longitude
        )
        address1 = remoteCentiroPoint.address.streetAddress
        city = remoteCentiroPoint.address.city
        postalCode = remoteCentiroPoint.address.zipCode
        countryCode = remoteCentiroPoint.address.isoCountry
        // Centiro opening times are converted by CollectionPointUtils so they share the relay
        // PickupDayAndHour shape.
        relayPointDaysAndHours =
            CollectionPointUtils.openingTimeToListPickupDayAndHourMapper(remoteCentiroPoint.openingTimes)
        // Unlike the other constructors, this distance is not null-checked. The quotient is turned
        // into a string before BigDecimal, so the printed decimal value is what gets rounded, and
        // setScale(2, UP) rounds away from zero.
        distance = " ${
            BigDecimal(
                (remoteCentiroPoint.distance / 1000).toString()
            ).setScale(2, RoundingMode.UP)
        } - KM"
    }

    constructor(remotePackstationPoint: PackstationPointsResponse.Item) {
        // No name is set for packstation items; the response's name becomes the id instead.
        id = remotePackstationPoint.name
        type = CollectionPointListItem.Type.PACKSTATION_POINT
        // A missing location gives Double.MAX_VALUE for both coordinates instead of failing.
        location = LatLng(
            remotePackstationPoint.location?.latitude ?: Double.MAX_VALUE,
            remotePackstationPoint.location?.longitude ?: Double.MAX_VALUE
        )
        address1 = remotePackstationPoint.address?.line1
        address2 = remotePackstationPoint.address?.line2
        city = remotePackstationPoint.addressDetails?.city
        postalCode = remotePackstationPoint.addressDetails?.postCode
        // The country comes from the remote-config market, not from the response.
        countryCode = RemoteConfigSingleton.instance.market
        // Example: 1234 becomes 1.234, which rounds up to 1.24 and gives " 1.24 - KM". A null
        // distance gives "".
        distance = remotePackstationPoint.distance?.let {
            " ${BigDecimal(((it).toDouble() / 1000).toString()).setScale(2, RoundingMode.UP)} - KM"
        } ?: ""
    }

    constructor(remoteRelayPoint: RelayPointsResponse.Pickup) {
        type = CollectionPointListItem.Type.RELAY_POINT
        name = remoteRelayPoint.name
        deliveryPartnerName = remoteRelayPoint.partnerId
        id = remoteRelayPoint.id
        // The !! calls make construction throw a NullPointerException if either coordinate is
        // missing.
        location =
            LatLng(remoteRelayPoint.latitude!!.toDouble(), remoteRelayPoint.longitude!!.toDouble())
        address1 = remoteRelayPoint.address1
        address2 = remoteRelayPoint.address2
        city = remoteRelayPoint.city
        postalCode = remoteRelayPoint.zipCode
        countryCode = remoteRelayPoint.countryCode
        distance = remoteRelayPoint.distance?.let {
            " ${BigDecimal(((it).toDouble() / 1000).toString()).setScale(2, RoundingMode.UP)} - KM"
        } ?: ""
        relayPointDaysAndHours = remoteRelayPoint.pickupDayAndHours
        // Only relay points get pin, logo and label resources.
        relayPointAttributes = handleRelayPoint(remoteRelayPoint.partnerId)
    }

    constructor(remoteSameDayPoint: SameDayPointsResponse.Locker) {
        type = CollectionPointListItem.Type.SAME_DAY_POINT
        name = remoteSameDayPoint.name
        deliveryPartnerName = remoteSameDayPoint.partnerId
        id = remoteSameDayPoint.id
        location =
            LatLng(remoteSameDayPoint.latitude!!.toDouble(), remoteSameDayPoint.longitude!!.toDouble())
        address1 = remoteSameDayPoint.address1
        address2 = remoteSameDayPoint.address2
        city = remoteSameDayPoint.city
        postalCode = remoteSameDayPoint.zipCode
        countryCode = remoteSameDayPoint.countryCode
        // county is filled only for same-day lockers.
        county = remoteSameDayPoint.county
        distance = remoteSameDayPoint.distance?.let {
            " ${BigDecimal(((it).toDouble() / 1000).toString()).setScale(2, RoundingMode.UP)} - KM"
        } ?: ""
        relayPointDaysAndHours = remoteSameDayPoint.lockerDayAndHours
    }

    constructor(dhlPoint: Packstation) {
        type = CollectionPointListItem.Type.DHL_POINT
        // The display name is built from the packstation id, for example "PACKSTATION 123".
        name = "PACKSTATION ${dhlPoint.packstationId}"
        id = dhlPoint.packstationId
        // Throws if location, latitude or longitude is null, because the safe-call result is
        // forced with !!.
        location =
            LatLng(dhlPoint.location?.latitude!!.toDouble(), dhlPoint.location?.longitude!!.toDouble())
        address1 = "${dhlPoint.address?.streetNo} ${dhlPoint.address?.street}"
        city = dhlPoint.address?.city
        postalCode = dhlPoint.address?.zip
        countryCode = dhlPoint.address?.country
        distance = dhlPoint.distance?.let {
            " ${BigDecimal(((it).toDouble() / 1000).toString()).setScale(2, RoundingMode.UP)} - KM"
        } ?: ""
        // Each time info appends one day holding a single slot, and the list is rebuilt as a
        // mutable copy on every pass, so entries follow the timeinfos order. With no time infos
        // the field stays null, and a null dayTo throws.
        dhlPoint.timeinfos?.forEach { timeInfo ->
            relayPointDaysAndHours = relayPointDaysAndHours.orEmpty().toMutableList().also {
                it.add(
                    RelayPointsResponse.Pickup.PickupDayAndHour(
                        timeInfo.dayTo!!,
                        listOf<RelayPointsResponse.Pickup.PickupDayAndHour.Slot>(
                            RelayPointsResponse.Pickup.PickupDayAndHour.Slot(
                                timeInfo.timeTo,
                                timeInfo.timeFrom
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Matches the partner id by exact string. Any other id, including null, yields null.
     */
    private fun handleRelayPoint(partnerId: String?): RelayPoint? {
        return when {
            partnerId == MONDIAL_RELAY -> RelayPoint(
                R.drawable.ic_mondial_relai_pin,
                R.drawable.ic_mondial_relai_selected_pin,
                R.string.pickup_point_standard,
                R.drawable.ic_mondial_relay,
                R.string.mondialrelay_partner_title
            )
            partnerId == CHRONO_RELAI -> RelayPoint(
                R.drawable.ic_chrono_relai_pin,
                R.drawable.ic_chrono_relai_selected_pin,
                R.string.pickup_point_fast,
                R.drawable.ic_chrono_relai,
                R.string.chronorelais_partner_title
            )
            else -> null
        }
    }

    /**
     * Holds Android resource ids for the unselected and selected map pins, a delivery-speed label,
     * a logo and a partner title.
     */
    data class RelayPoint(val pinUnselected : Int, val pinSelected : Int, val deliveryTiming : Int, val logo : Int, val name : Int)

    companion object {
        /**
         * Partner ids compared by handleRelayPoint.
         */
        private const val CHRONO_RELAI = "shipChronoRelais"
        private const val MONDIAL_RELAY = "shipMondialRelay"
    }
}

package fr.valnodor.aoc2.ui.stores.mapper

import fr.valnodor.aoc2.data.newstores.remote.ClickAndCollectStore
import fr.valnodor.aoc2.data.newstores.remote.CollectionPoint
import fr.valnodor.aoc2.data.newstores.remote.ExceptionalClosingDays
import fr.valnodor.aoc2.data.newstores.remote.ExceptionalOpeningDays
import fr.valnodor.aoc2.data.newstores.remote.Schedule
import fr.valnodor.aoc2.ui.stores.StoreScheduleUtils
import fr.valnodor.aoc2.ui.stores.model.ExceptionalOpenCloseDayUIModel
import fr.valnodor.aoc2.ui.stores.model.ScheduleUIModel
import fr.valnodor.aoc2.ui.stores.model.StoreListItem.StoreUIModel

/**
 * This file centralizes all mappers for stores functionality.
 * Mappers convert remote API models into UI models (presentation layer models).
 *
 * Organization:
 * 1. Remote Data Models to UI Models
 */

// MARK: - Remote Data Models to UI Models

// Collection Point to Store UI Model
fun CollectionPoint.toStoreUIModel(): StoreUIModel = StoreUIModel(
    id = id ?: "",
    name = name ?: "",
    address = "$address1, $zipCode $city",
    distance = "$distance ${distanceUnit?.lowercase()}",
    partnerId = partnerId,
    schedule = schedule.toScheduleUIModels(),
)

/**
 * Order and size of the input are kept; null id or name become empty strings, but a null address
 * part or distance still shows up as "null" in the built text.
 */
fun List<CollectionPoint>.toCollectionPointStoreUIModels(): List<StoreUIModel> =
    map { it.toStoreUIModel() }

// Click and Collect Store to Store UI Model
fun ClickAndCollectStore.toStoreUIModel(
    description: String? = null,
): StoreUIModel = StoreUIModel(
    id = id ?: "",
    name = name ?: "",
    address = "$address1\n$postalCode $city",
    distance = "$distance ${distanceUnit?.lowercase()}",
    description = description,
    schedule = schedule?.toScheduleUIModels() ?: emptyList(),
    exceptionalOpeningDays = this.exceptionalOpeningDays?.toUIModel() ?: emptyList(),
    exceptionalClosingDays = this.exceptionalClosingDays?.toUIModel() ?: emptyList(),
)

/**
 * The same description is set on every store in the list; with null, no store gets one.
 */
fun List<ClickAndCollectStore>.toClickAndCollectStoreUIModels(description: String? = null): List<StoreUIModel> {
    return this.map { it.toStoreUIModel(description) }
}

// Remote Schedule to Schedule UI Model
fun Schedule.toScheduleUIModel(): ScheduleUIModel = ScheduleUIModel(
    day = day ?: 0,
    dayName = StoreScheduleUtils.mapDayIdToDayName(day),
    openingHours = StoreScheduleUtils.formatWorkingHours(workingHours) ?: "",
)

/**
 * Each entry maps on its own; a null day gives day 0 and null working hours give an empty hours
 * string.
 */
fun List<Schedule>.toScheduleUIModels(): List<ScheduleUIModel> = map { it.toScheduleUIModel() }

// Remote ExceptionalOpeningDays to UI list
fun ExceptionalOpeningDays.toUIModel(): List<ExceptionalOpenCloseDayUIModel> =
    schedule?.map { schedule ->
        ExceptionalOpenCloseDayUIModel(
            date = StoreScheduleUtils.formatClosingDayDate(schedule.date ?: "")
                ?: "",
            from = schedule.workingHours.firstOrNull()?.from
                ?: "",
            to = schedule.workingHours.firstOrNull()?.to
                ?: "",
        )
    } ?: emptyList()

/**
 * Flattens the days of every entry into one list, keeping order; an entry whose schedule is null
 * adds nothing.
 */
fun List<ExceptionalOpeningDays>.toExceptionalOpeningDaysUIModels(): List<ExceptionalOpenCloseDayUIModel> =
    flatMap { it.toUIModel() }

// Remote ExceptionalClosingDays to UI list
fun ExceptionalClosingDays.toUIModel(): List<ExceptionalOpenCloseDayUIModel> = days?.map { day ->
    ExceptionalOpenCloseDayUIModel(
        date = StoreScheduleUtils.formatClosingDayDate(day ?: "") ?: "",
    )
} ?: emptyList()

/**
 * Flattens the days of all entries into one list; an entry whose days list is null adds nothing.
 */
fun List<ExceptionalClosingDays>.toExceptionalClosingDaysUIModels(): List<ExceptionalOpenCloseDayUIModel> =
    flatMap { it.toUIModel() }

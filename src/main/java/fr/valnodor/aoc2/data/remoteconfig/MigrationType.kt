package fr.valnodor.aoc2.data.remoteconfig

/**
 * Enum of the forceMigration type
 */
enum class MigrationType {
    /**
     * Gson matches these names exactly; unknown JSON values deserialize to null.
     */
    INCITE, FORCE
}

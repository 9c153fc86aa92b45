package fr.valnodor.aoc2.ui.accountsettings

/**
 * Loyalty missions that a profile update completes; missionType is sent with the update.
 */
enum class MissionTypes(val missionType: String) {
    /**
     * The string is what gets sent; changing "birthday" changes the value sent, while renaming the
     * constant does not.
     */
    BIRTHDAY_MISSION("birthday")
}

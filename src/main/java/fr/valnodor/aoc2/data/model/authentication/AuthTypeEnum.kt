package fr.valnodor.aoc2.data.model.authentication

/**
 * Values of the customers/auth request type.
 */
enum class AuthTypeEnum(val authType: String) {
    /**
     * authType is the string sent in the type field of AuthType.
     */
    GUEST("guest"),
    CREDENTIALS("credentials")
}

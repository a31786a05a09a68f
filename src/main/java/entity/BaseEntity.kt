package entity

/** The error a server reply carried, kept with the entity it was parsed into. */
open class BaseEntity {
    /**
     * Null unless the parsed reply held these fields.
     */
    var errorCode: Int? = null
    var errorMessage: String? = null
}

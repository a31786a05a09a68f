/*
 * Integer settings free and unlockOnAd, defaulting to 5 and 2.
 */
package app.data.model

data class SeriesEntity(
        val free: Int = 5,
        val unlockOnAd: Int = 2
)

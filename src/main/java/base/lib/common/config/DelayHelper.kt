package base.lib.common.config

/**
 * The remote switches that the UI state report carries. No remote configuration is served to this app,
 * so every switch is off and the experiment group is 0.
 */
object DelayHelper {
    fun isFullOpen() = false

    fun isIndexDensityAg() = false

    fun isOrderProductA() = false

    fun isOrderProductB() = false

    fun isEntryOpen() = false

    fun isHbHit() = false

    /**
     * Always 0, matching the switches above that are all off.
     */
    fun getGroup() = 0
}

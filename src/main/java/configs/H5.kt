package configs

/**
 * The web pages (agreements), served by the backend at the server setting.
 */
object H5 {
    /**
     * Recomputed on each read; serverUrl() must end in a slash for these paths to join.
     */
    val PRIVACE_POLICY: String
        get() = serverUrl() + "h5/privacy.html"
    val USER_AGREEMENT: String
        get() = serverUrl() + "h5/agreement.html"
    val AUTO_RENEWAL: String
        get() = serverUrl() + "h5/auto_renewal.html"
    val VALUE_ADDED: String
        get() = serverUrl() + "h5/value_added.html"
}

/*
 * As a data class, two events with equal target strings compare equal; target may be null.
 */
package web.refresh

data class RefreshWebViewEvent(val target: String?)

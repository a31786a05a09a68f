/*
 * Wraps a list of OrderRenewItem records under an items field.
 */
package app.data.model

data class OrderRenewBean(val items: List<OrderRenewItem>)

/*
 * Wraps a list of MessageItem records under an items field.
 */
package app.data.model

data class MessageBean(val items: List<MessageItem>)

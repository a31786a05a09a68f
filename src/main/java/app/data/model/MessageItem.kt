/*
 * Message record whose snake_case constructor fields are re-exposed through camelCase read-only
 * getters.
 */
package app.data.model

class MessageItem(val id: Int, val message_title: String, val message_content: String,val created_at:String) {
    val messageTitle: String get() = message_title
    val messageContent: String get() = message_content
    val createdAt: String get() = created_at
}

/*
 * Immutable holder for a video's name, URL and cover image URL.
 */
package entity

class VideoConfigBean(val name: String, val url: String, val cover_img_url: String)

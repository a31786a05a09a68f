/*
 * Binds MessageItem rows into item_message, rendering each message body as HTML. Every link in the
 * body is swapped for a LinkClickSpan, so a tap opens the "/qmdr_mine/secret" route with that
 * link's url instead of the default link handling.
 */
package com.jl.module_video.adapter

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import app.data.model.MessageItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R
import com.zm.common.router.KueRouter

import configs.H5

class MessageListAdapter : BaseQuickAdapter<MessageItem, BaseViewHolder>(R.layout.item_message) {

    override fun convert(holder: BaseViewHolder, item: MessageItem) {
        holder.getView<TextView>(R.id.title).text = item.messageTitle
        holder.getView<TextView>(R.id.time).text = item.createdAt

        var content = holder.getView<TextView>(R.id.content)
        var txt = item.messageContent
        var spanned = Html.fromHtml(txt);
        content.text = spanned
        // Without LinkMovementMethod, the TextView does not pass taps on to its clickable spans.
        content.movementMethod = LinkMovementMethod.getInstance()
        val text = content.text;
        if (text is Spannable) {
            val end = text.length;
            val urlSpans =
                text.getSpans(
                    0,
                    end,
                    URLSpan::class.java
                );
            // A copy is made, all of its spans are removed (formatting as well as links), and then
            // a LinkClickSpan is laid over each original URLSpan's range, read from the untouched
            // text. For example, a link over characters 4 to 9 gets a new span over 4 to 9.
            val style = SpannableStringBuilder(text);
            style.clearSpans();//should clear old spans
            for (urlSpan in urlSpans!!) {
                var linkSpan = LinkClickSpan(urlSpan.url, context)
                style.setSpan(
                    linkSpan,
                    text.getSpanStart(urlSpan),
                    text.getSpanEnd(urlSpan),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
            }
            content.text = style;
        } else {
            // When the rendered text is not Spannable, the raw HTML string is shown as plain text.
            content.text = txt
        }
    }

    /**
     * Only url is used on click, and it is passed as the "url" parameter of the route.
     */
    class LinkClickSpan(var url: String, var context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            KueRouter.push(
                "/qmdr_mine/secret",
                mapOf("url" to url)
            )
        }
    }
}

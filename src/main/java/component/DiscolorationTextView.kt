/*
 * Marks the first occurrence of each of two key phrases in the text as a coloured, tappable span.
 * A tap reports 0 for key1 or 1 for key2 through onKeyClick.
 */
package component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

/** A text whose key phrases are shown in another colour and can be tapped. */
class DiscolorationTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Told the index of the key phrase tapped: 0 for key1, 1 for key2. */
    var onKeyClick: ((Int) -> Unit)? = null

    fun applyDiscoloration(text: String, key1: String, key2: String, @ColorInt color: Int) {
        val spannable = SpannableString(text)
        listOf(key1, key2).forEachIndexed { index, key ->
            val start = text.indexOf(key)
            // A missing key is skipped, so the other key is still marked. For example, in "Read A
            // and B", key "A" starts at 5 and is spanned 5..6.
            if (start < 0) return@forEachIndexed
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onKeyClick?.invoke(index)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Not calling super leaves out the link colour and underline that
                    // ClickableSpan would set, so only this colour is applied.
                    ds.color = color
                }
            }, start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
        // Without this movement method, the spans would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

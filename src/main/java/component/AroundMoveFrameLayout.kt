package component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame that an ad is shown in (the unlock dialog's ad). */
class AroundMoveFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)

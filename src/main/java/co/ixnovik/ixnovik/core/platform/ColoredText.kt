/*
 * Describes text plus a color resource in four forms, which bindColoredText turns into a
 * TextView's content.
 */
package co.ixnovik.ixnovik.core.platform

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

sealed class ColoredText {
    class LambdaText(@ColorRes val color: Int, val textFun: (Context) -> String) : ColoredText()
    class ResColoredText(@ColorRes val color: Int, @StringRes val text: Int) : ColoredText()

    /**
     * The constructor is protected, so instances come from create, which sets color, resId and
     * formatArgs together. formatArgs is lateinit and is only read after create has set it.
     */
    class FormattedText protected constructor() : ColoredText() {
        @ColorRes
        var color: Int = 0
            private set

        @StringRes
        var resId: Int = 0
            private set

        lateinit var formatArgs: Array<out Any>
            private set

        companion object {
            fun create(@ColorRes color: Int, @StringRes resId: Int, vararg formatArgs: Any): ColoredText {
                return FormattedText().apply {
                    this.color = color
                    this.resId = resId
                    this.formatArgs = formatArgs
                }
            }
        }
    }

    /**
     * Clears the text and carries no color.
     */
    object EmptyText : ColoredText()
}

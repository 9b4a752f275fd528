/*
 * Renders a ColoredText into a TextView, resolving string and color resources through the view's
 * own context.
 */
@file:JvmName("TextViewKt")

package co.ixnovik.ixnovik.core.platform

import android.widget.TextView
import androidx.core.content.ContextCompat

fun bindColoredText(view: TextView, coloredText: ColoredText) {
    // The when is exhaustive over the sealed class, so adding a new variant requires a new branch
    // here.
    when (coloredText) {
        is ColoredText.FormattedText ->
            view.text = view.resources.getString(coloredText.resId, *coloredText.formatArgs)
                .also {
                    view.setTextColor(ContextCompat.getColor(view.context, coloredText.color))
                }
        is ColoredText.ResColoredText -> {
            view.setText(coloredText.text)
            view.setTextColor(ContextCompat.getColor(view.context, coloredText.color))
        }
        is ColoredText.LambdaText ->
            view.text = coloredText.textFun(view.context)
                .also {
                    view.setTextColor(ContextCompat.getColor(view.context, coloredText.color))
                }
        // Only the text is cleared; any color set by an earlier binding stays on the view.
        ColoredText.EmptyText -> view.text = ""
    }
}

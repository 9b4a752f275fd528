/*
 * Activity extensions that build and show an AlertDialog with one positive button. Titles,
 * messages and button text are string resource ids, except that one variant takes the message as
 * literal text. Only the title-and-message variant with a custom button runs a caller action on
 * click.
 */
package app.util

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import co.ixnovik.ixnovik.R

fun AppCompatActivity.showAlertMessage(message: Int) {
    AlertDialog.Builder(this).apply {
        setMessage(message)
        setPositiveButton(R.string.ok, null)
    }.show()
}

fun AppCompatActivity.showAlertMessage(
    title: Int,
    message: Int,
    buttonText: Int = R.string.ok,
    action: (() -> Unit)? = null
) {
    AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        // With a null action the click only dismisses the dialog, since nothing else is invoked.
        setPositiveButton(buttonText) { _, _ ->
            action?.invoke()
        }
    }.show()
}

fun AppCompatActivity.showAlertMessage(title: Int, message: String) {
    AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(R.string.ok, null)
    }.show()
}

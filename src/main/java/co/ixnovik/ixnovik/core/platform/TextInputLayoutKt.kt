/*
 * Helpers for TextInputLayout, exposed to Java under the class name TextInputLayoutKt.
 */
@file:JvmName("TextInputLayoutKt")

package co.ixnovik.ixnovik.core.platform

import com.google.android.material.textfield.TextInputLayout

fun setErrorIfChanged(view: TextInputLayout, error: String?) {
    // Assigns only when the value differs, so an unchanged error is not set again.
    if (view.error != error) {
        view.error = error
    }
}

fun appendRequiredMarker(view: TextInputLayout, required: Boolean) {
    // Each call appends another " *", so the marker must be applied only once per view.
    if (required) {
        view.hint = "${view.hint} *"
    }
}

/*
 * Turns comma-separated text into Long ids and drops entries that do not parse; for example, "1,
 * x,3" gives [1, 3].
 */
package co.ixnovik.ixnovik.core.platform

import com.google.android.material.textfield.TextInputEditText

object IdListParser {
    fun parseIds(editText: TextInputEditText): List<Long> {
        return editText.text.toString().split(",")
            .mapNotNull { it.trim().toLongOrNull() }
    }
}

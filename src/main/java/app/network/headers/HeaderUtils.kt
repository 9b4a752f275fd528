package app.network.headers

import okhttp3.Request
import java.text.Normalizer

/**
 * Adds a header whose value has its diacritics removed and keeps only letters and digits.
 */
fun Request.Builder.addSafeHeader(name: String, value: String) = apply {
    addSanitizedHeader(name, value)
}

/**
 * "Café Ü 5" becomes "Cafe U 5" after removing marks, then "CafeU5"; spaces and dashes are dropped
 * too.
 */
private fun Request.Builder.addSanitizedHeader(name: String, value: String) = apply {
    // NFKD gives dotless "ı" no base letter, so it is mapped to "i" first.
    val deAccent = value.replace("ı", "i").removeDiacritics()
    val sanitized = deAccent.filter { char ->
        char.code < 128 && char.isLetterOrDigit()
    }
    addHeader(name, sanitized)
}

private fun CharSequence.removeDiacritics(): String {
    return "\\p{InCombiningDiacriticalMarks}+".toRegex()
        .replace(Normalizer.normalize(this, Normalizer.Form.NFKD), "")
}

package app.widget

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

/**
 * The pattern must match the whole candidate text.
 */
class PatternInputFilter(stringPattern: String) : InputFilter {
    private val pattern: Pattern = Pattern.compile(stringPattern)

    // Accepts the input only if the existing text with the new input applied at its position matches the pattern
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source != null && pattern.matcher(StringBuilder(dest ?: "").replace(dstart, dend, source.subSequence(start, end).toString())).matches())
            return null
        // Returning an empty string drops the insertion; null keeps the source as typed.
        return ""
    }

}

/*
 * Exposes a locale's BCP 47 language tag as a property.
 */
package app.util

import java.util.Locale

val Locale.languageTag: String get() {
    return this.toLanguageTag()!!
}

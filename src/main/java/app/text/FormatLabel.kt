package app.text

/**
 * A data label shown as a title, its first letter in upper case: "budget" gives "Budget".
 */
fun formatLabel(label: String): String = label.replaceFirstChar { it.titlecase() }

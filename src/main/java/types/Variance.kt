/*
 * Projection variance; toString prints the source keyword, "in" or "out".
 */
package types

enum class Variance(private val label: String) {
    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String {
        return label
    }
}

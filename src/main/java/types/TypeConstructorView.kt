/*
 * Member-free type symbol returned when converting a captured type's constructor.
 */
package types

interface TypeConstructorView : TypeSymbol

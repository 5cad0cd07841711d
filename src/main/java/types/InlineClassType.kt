/*
 * Member-free marker for inline class types, which are definitely-not-null types.
 */
package types

interface InlineClassType : DefinitelyNotNullType

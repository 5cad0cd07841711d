/*
 * Member-free marker for flexible types, a kind of simple type.
 */
package types

interface FlexibleType : SimpleType

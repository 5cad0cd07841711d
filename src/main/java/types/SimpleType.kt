/*
 * Member-free type node that many of the type checker's queries take.
 */
package types

interface SimpleType : TypeNode

/*
 * Member-free type symbol that getParameterOf maps to a type parameter reference.
 */
package types

interface TypeParameterDescriptor : TypeSymbol

package inlineclass

import types.SimpleType
import types.TypeNode
import types.TypeParameterRef
import types.TypeSymbol

/**
 * The type queries getUnderlyingType needs; type nodes stay opaque.
 */
interface TypeSystemContext {
    /**
     * The constructor that typeParameterRef and isValueClass are asked about.
     */
    fun typeSymbol(type: TypeNode): TypeSymbol

    // Null when the symbol is not a type parameter.
    fun typeParameterRef(symbol: TypeSymbol): TypeParameterRef?

    fun paramType(typeParameterRef: TypeParameterRef): TypeNode

    fun isValueClass(symbol: TypeSymbol): Boolean

    /**
     * This takes a SimpleType only, unlike the queries on any TypeNode.
     */
    fun isNullable(type: SimpleType): Boolean

    fun isPrimitive(type: TypeNode): Boolean

    /**
     * This returns a nullable form of the type; the argument itself is not changed.
     */
    fun makeNullable(type: TypeNode): TypeNode

    fun hasNullableFlag(type: TypeNode): Boolean

    // The type of the value class's single field, or null when it is not known.
    fun fieldType(type: TypeNode): TypeNode?
}

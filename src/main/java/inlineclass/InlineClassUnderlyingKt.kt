package inlineclass

import types.SimpleType
import types.TypeNode
import types.TypeSymbol

/**
 * Computes the underlying type of an inline class type, unwrapping type parameters
 * and nested inline classes. Returns `null` when it can't be determined or when a
 * type symbol is reached a second time.
 */
fun TypeSystemContext.getUnderlyingType(
    inlineClassType: TypeNode
): TypeNode? =
    resolveUnderlyingType(inlineClassType, hashSetOf())

/**
 * The visited set is shared across the whole recursion, so a symbol seen through a type parameter
 * and then again through a field also ends the walk with null.
 */
private fun TypeSystemContext.resolveUnderlyingType(
    type: TypeNode,
    visited: HashSet<TypeSymbol>,
): TypeNode? {
    val symbol    = typeSymbol(type)
    if (!visited.add(symbol)) return null

    // A type parameter resolves to its declared parameter type first, and nullability is then
    // carried over from the reference.
    typeParameterRef(symbol)?.let { typeParameterRef ->
        val paramType = paramType(typeParameterRef)
        val paramUnderlying = resolveUnderlyingType(paramType, visited) ?: return null

        val paramIsNullable = isValueClass(typeSymbol(paramType)) ||
            paramType is SimpleType && isNullable(paramType)

        return when {
            // A nullable underlying behind a primitive-marked reference keeps the nullable
            // parameter type rather than the unwrapped one.
            paramUnderlying is SimpleType && isNullable(paramUnderlying) &&
                isPrimitive(type) && paramIsNullable -> makeNullable(paramType)
            !isPrimitive(paramUnderlying) && hasNullableFlag(type) -> makeNullable(paramUnderlying)
            else -> paramUnderlying
        }
    }

    if (!isValueClass(symbol)) return type
    val underlyingType    = fieldType(type) ?: return null
    val underlyingContext = resolveUnderlyingType(underlyingType, visited) ?: return null
    return when {
        // Returns the resolved field type for a non-primitive reference; a primitive one stays
        // itself when the field resolves to a primitive or nullable type.
        !isPrimitive(type) -> underlyingContext
        isPrimitive(underlyingContext) || underlyingContext is SimpleType &&
            isNullable(underlyingContext) -> type
        else -> makeNullable(underlyingContext)
    }
}

/*
 * Declares the queries a type checker runs over four kinds of handle: type nodes, simple types,
 * type symbols and type arguments. It extends the subtype check, so one implementation answers
 * both structural questions and subtyping. Conversions such as asSimpleType, asFlexible and
 * asRigidType narrow a general node to a more specific view, while the is-methods classify a node
 * or symbol. No state or call order is declared here; all behaviour comes from the implementation.
 */
package types

import inlineclass.ErrorListBaseBinding

interface TypeCheckerContext : SubtypeChecker {
    fun asSimpleType(typeNode: TypeNode): SimpleType

    /**
     * Wraps a node as a type argument, the element type that TypeList and the argument lists hold.
     */
    fun asTypeArgument(typeNode: TypeNode): TypeArgument

    fun isSameConstructor(first: TypeSymbol, second: TypeSymbol): Boolean

    /**
     * Counts the arguments held by a collection, and getArgumentOfList reads them back by index.
     */
    fun argumentCount(typeCollection: TypeCollection): Int

    fun getVariance(typeArgument: TypeArgument): Variance

    fun isMarkedNullable(typeNode: TypeNode): Boolean

    fun isNothing(simpleType: SimpleType): Boolean

    fun getSupertypes(typeSymbol: TypeSymbol): Collection<TypeNode>

    fun isStubType(simpleType: SimpleType): Boolean

    /**
     * Views the node as a definitely-not-null type, which asInlineClass, makeDefinitelyNotNull and
     * withoutCapture then accept.
     */
    fun asRigidType(typeNode: TypeNode): DefinitelyNotNullType

    fun isInlineClass(typeSymbol: TypeSymbol): Boolean

    fun isCapturedType(simpleType: SimpleType): Boolean

    fun isDenotable(simpleType: SimpleType): Boolean

    fun isClassType(typeSymbol: TypeSymbol): Boolean

    fun getParameter(typeSymbol: TypeSymbol, index: Int): TypeParameterRef

    fun isNullableType(typeNode: TypeNode): Boolean

    fun isIntersection(typeSymbol: TypeSymbol): Boolean

    fun isPrimitive(typeNode: TypeNode): Boolean

    fun typeConstructor(typeNode: TypeNode): TypeSymbol

    fun isFunctionType(simpleType: SimpleType): Boolean

    fun isStarProjection(typeArgument: TypeArgument): Boolean

    fun withNullability(flexibleType: FlexibleType): SimpleType

    fun intersectTypes(list: List<TypeNode>): TypeNode

    fun isNothingType(typeNode: TypeNode): Boolean

    fun isTypeVariable(typeNode: TypeNode): Boolean

    /**
     * Reads back the constraint origin recorded for a captured type, and withCaptureKind produces
     * a simple type tagged with one.
     */
    fun getCaptureKind(capturedType: CapturedType): ConstraintOrigin

    fun isFlexible(typeNode: TypeNode): Boolean

    fun parametersCount(typeSymbol: TypeSymbol): Int

    /**
     * Arguments can be read by index from three sources: a whole node, a simple type or a
     * collection.
     */
    fun getArgument(typeNode: TypeNode, index: Int): TypeArgument

    fun getConstructor(simpleType: SimpleType): TypeSymbol

    fun toTypeConstructor(capturedType: CapturedType): TypeConstructorView

    /**
     * lowerBound yields a captured type from a simple type, and upperBound maps a captured type
     * back to a general node.
     */
    fun lowerBound(simpleType: SimpleType): CapturedType

    fun upperBound(capturedType: CapturedType): TypeNode

    fun isMarkedNullableType(simpleType: SimpleType): Boolean

    fun isAny(typeNode: TypeNode): Boolean

    fun makeNullable(typeNode: TypeNode): SimpleType

    fun isUnit(typeNode: TypeNode): Boolean

    /**
     * withNullabilityFlag and withNullabilityOf take an explicit flag, while makeNullable and
     * makeNotNullable each fix nullability in one direction.
     */
    fun withNullabilityFlag(simpleType: SimpleType, nullable: Boolean): SimpleType

    fun makeDefinitelyNotNull(definitelyNotNullType: DefinitelyNotNullType): SimpleType

    fun getSupertypesOfConstructor(simpleType: SimpleType, typeSymbol: TypeSymbol): List<SimpleType>

    fun withoutCapture(definitelyNotNullType: DefinitelyNotNullType): SimpleType

    fun getArgumentCount(typeNode: TypeNode): Int

    fun getParameterOf(typeParameterDescriptor: TypeParameterDescriptor): TypeParameterRef

    fun isFinalClass(typeSymbol: TypeSymbol): Boolean

    fun getArguments(typeNode: TypeNode): List<TypeArgument>

    fun asArgumentList(simpleType: SimpleType): TypeCollection

    fun makeNotNullable(simpleType: SimpleType): SimpleType

    fun isDynamic(typeNode: TypeNode): Boolean

    fun isCapturedTypeVariable(capturedType: CapturedType): Boolean

    fun getPossibleSupertypes(simpleType: SimpleType): Collection<TypeNode>

    fun withCaptureKind(simpleType: SimpleType, constraintOrigin: ConstraintOrigin): SimpleType

    fun getArgumentAt(simpleType: SimpleType, index: Int): TypeArgument

    fun getOriginal(typeNode: TypeNode): TypeNode

    fun asInlineClass(definitelyNotNullType: DefinitelyNotNullType): InlineClassType

    fun isRecursive(typeNode: TypeNode): Boolean

    fun isAbstractClass(typeSymbol: TypeSymbol): Boolean

    fun isInterface(typeSymbol: TypeSymbol): Boolean

    fun getTypeOfArgument(typeArgument: TypeArgument): TypeNode

    fun isOpen(typeSymbol: TypeSymbol): Boolean

    fun getUpperBounds(typeParameterRef: TypeParameterRef): List<TypeNode>

    fun isSingleClassifier(simpleType: SimpleType): Boolean

    fun asFlexible(simpleType: SimpleType): FlexibleType

    fun getParameters(typeSymbol: TypeSymbol): List<TypeParameterRef>

    fun getArgumentOfList(typeCollection: TypeCollection, index: Int): TypeArgument

    fun isParameterOf(typeParameterRef: TypeParameterRef, typeSymbol: TypeSymbol): Boolean

    fun getParameterVariance(typeParameterRef: TypeParameterRef): Variance

    fun asSimpleTypeOrNull(typeNode: TypeNode): SimpleType?

    fun isCaptured(capturedType: CapturedType): Boolean

    fun getProjection(typeConstructorView: TypeConstructorView): TypeArgument

    fun getTypeParameterOf(typeSymbol: TypeSymbol): TypeParameterRef

    fun withNullabilityOf(typeNode: TypeNode, nullable: Boolean): TypeNode

    /**
     * The result type is nested in ErrorListBaseBinding from the inlineclass package, so
     * implementations depend on that package.
     */
    fun getTypeCheckResult(simpleType: SimpleType): ErrorListBaseBinding.TypeCheckResult

    fun isNothingOrNullable(typeNode: TypeNode): Boolean
}

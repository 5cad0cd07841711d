package types

// Opaque type handle that the checker contexts inspect; SimpleType and the other shapes extend it.
interface TypeNode

package types

// Opaque type parameter handle, read through getUpperBounds and getParameterVariance.
interface TypeParameterRef

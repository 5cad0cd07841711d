package types

// Opaque type argument (a projection); getVariance and getTypeOfArgument read it.
interface TypeArgument

package types

// Opaque type constructor (classifier) handle, e.g. what typeConstructor returns.
interface TypeSymbol

package types

import java.util.ArrayList

// Mutable list of type arguments that can be handed around as a TypeCollection.
class TypeList(initialCapacity: Int) : ArrayList<TypeArgument>(initialCapacity), TypeCollection

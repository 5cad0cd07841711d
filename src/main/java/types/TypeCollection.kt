package types

// Indexed list of type arguments, read through argumentCount and getArgumentOfList.
interface TypeCollection

/*
 * Member-free marker for type nodes known never to be null.
 */
package types

interface DefinitelyNotNullType : TypeNode

/*
 * Member-free marker for captured types, usable wherever simple types are.
 */
package types

interface CapturedType : SimpleType

/*
 * Named boolean flag. GateKeeperStore keys each flag by its name.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)

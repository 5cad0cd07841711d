/*
 * Holds gatekeepers per app id in concurrent maps. Putting replaces an app's whole set, and
 * getting returns a list copy, or null for an unknown app.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByApp: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.map {
            it.value
        }
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // The inner map is filled before it is stored. For duplicate names the last entry wins.
        gateKeepersByApp[appId] = ConcurrentHashMap<String, GateKeeper>().apply {
            gateKeeperList.forEach {
                put(it.name, it)
            }
        }
    }
}

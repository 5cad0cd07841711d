/*
 * Pairs an optional Serializable payload with the ActionType applied to it, and is Serializable
 * itself.
 */
package app.browse

import java.io.Serializable

data class ActionOnData<T : Serializable>(val data: T?, val actionType: ActionType) : Serializable

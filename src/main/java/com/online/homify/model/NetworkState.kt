/*
 * Immutable status of a network task: a TaskStatus, plus an error when the task failed or an
 * optional payload on success. The private constructor forces creation through the companion
 * factories. success() and running() hand back shared instances, while failed and
 * successWithPayload build new ones. Because equals compares all three fields, success() and
 * successWithPayload(null) are equal.
 */
package com.online.homify.model

import com.online.homify.api.HomifyException

class NetworkState private constructor(
    val status: TaskStatus,
    val error: HomifyException? = null,
    val payLoad: Any? = null
) {

    companion object {
        @JvmStatic
        fun success(): NetworkState {
            return successConstant
        }

        @JvmStatic
        fun running(): NetworkState {
            return runningConstant
        }

        @JvmStatic
        fun failed(error: HomifyException): NetworkState {
            return NetworkState(
                TaskStatus.FAILED, error
            )
        }

        fun successWithPayload(payload: Any?): NetworkState{
            return NetworkState(
                TaskStatus.SUCCESS, payLoad = payload
            )
        }

        /**
         * These are created once when the companion initializes, and each later call to success()
         * or running() returns the same object.
         */
        private val successConstant = NetworkState(TaskStatus.SUCCESS)
        private val runningConstant = NetworkState(TaskStatus.RUNNING)
    }

    /**
     * This is value equality, so a failed state only equals another failed state whose error
     * compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkState) return false

        if (status != other.status) return false
        if (error != other.error) return false
        if (payLoad != other.payLoad) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (payLoad?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkState(status=$status, error=$error, payLoad=$payLoad)"
    }

}

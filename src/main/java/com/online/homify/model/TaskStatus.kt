/*
 * Lists the three states a task can be in: running, succeeded or failed.
 */
package com.online.homify.model

enum class TaskStatus {
    RUNNING,
    SUCCESS,
    FAILED
}

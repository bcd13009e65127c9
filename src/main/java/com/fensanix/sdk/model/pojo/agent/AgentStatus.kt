/*
 * Agent presence; of matches names ignoring case, so "AWAY" gives Away, and null or unknown gives
 * Offline.
 */
package com.fensanix.sdk.model.pojo.agent

enum class AgentStatus {
    Online, Away, Offline;

    companion object {
        fun of(value: String?): AgentStatus =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Offline
    }
}

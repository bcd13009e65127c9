/*
 * An immutable agent list; lookups take the first match by id, and hasOnlineAgents counts Away as
 * online.
 */
package com.fensanix.sdk.model.repository.agent

import com.fensanix.sdk.model.pojo.agent.Agent

data class AgentState(
    val agents: List<Agent> = emptyList()
) {
    fun agent(id: String): Agent? = agents.firstOrNull { it.id == id }

    val hasOnlineAgents: Boolean
        get() = agents.any { it.status != com.fensanix.sdk.model.pojo.agent.AgentStatus.Offline }
}

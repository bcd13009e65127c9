/*
 * Contract for agent state: lookups from the current snapshot, LiveData to observe, and updates to
 * one field of one agent or to all agents.
 */
package com.fensanix.sdk.model.repository.agent

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.agent.AgentStatus

interface AgentRepository {
    val observableState: LiveData<AgentState>
    val state: AgentState

    fun getAgent(agentId: String): Agent?
    fun observeAgent(agentId: String): LiveData<Agent?>
    fun updateAgentStatus(agentId: String, status: AgentStatus)
    fun updateAgentName(agentId: String, name: String)
    fun updateAgentTitle(agentId: String, title: String)
    fun updateAgentPhoto(agentId: String, photo: String)
    /**
     * Overload taking the status as its text name rather than as an AgentStatus.
     */
    fun updateAgentStatus(agentId: String, status: String)
    fun setAllAgentsOffline()
    fun clear()
}

/*
 * An agent by id; unset fields default to Offline and empty strings.
 */
package com.fensanix.sdk.model.pojo.agent

data class Agent(
    val id: String,
    val status: AgentStatus = AgentStatus.Offline,
    val name: String = "",
    val title: String = "",
    val photo: String = ""
)

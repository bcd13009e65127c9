package com.fensanix.sdk.model.repository.typing

/** The agents typing now, each with the time its last typing event came. */
data class TypingState(
    val agents: Map<String, Long> = emptyMap()
) {
    val isAgentTyping: Boolean
        get() = agents.isNotEmpty()
}

/*
 * Keeps the chat's agents as an AgentState list changed only by actions queued on the repository
 * thread, with AgentDao work sent to the io thread. Public updates fill an action's check,
 * transform and after-step with dispatch objects bound to this repository. The companion functions
 * hold the step bodies: checks on whether a stored field differs, upserts that change one field or
 * add an unknown agent with defaults, builders that set an action's steps, and the DAO calls.
 */
package com.fensanix.sdk.model.repository.agent

import agent.dispatch.AgentActionFunction
import agent.dispatch.AgentPairFunction
import agent.dispatch.AgentRunnable
import agent.dispatch.AgentStatusFunction
import agent.dispatch.AgentUpdateRunnable
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fensanix.sdk.db.dao.AgentDao
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.agent.AgentStatus
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers

/** The chat's agents, kept in the database so that names and photos outlive the session. */
class AgentRepositoryImpl(
    schedulers: Schedulers,
    private val agentDao: AgentDao
) : StateRepository<AgentState>(schedulers, "Agent", AgentState()), AgentRepository {

    /**
     * Queued on the io thread while the object is being built, so construction does not wait on
     * it.
     */
    init {
        schedulers.io.execute(AgentRunnable(this, 0))
    }

    /**
     * Reads the last applied state, so an update still queued on the repository thread is not yet
     * visible here.
     */
    override fun getAgent(agentId: String): Agent? = state.agent(agentId)

    /**
     * Emits null while the agent is unknown, and emits again on every posted state, even when
     * another agent changed.
     */
    override fun observeAgent(agentId: String): LiveData<Agent?> = observableState.map { it.agent(agentId) }

    /**
     * If the check rejects the action, StateRepository stops before the transform and nothing is
     * saved; otherwise the agent is saved as the transform left it.
     */
    override fun updateAgentStatus(agentId: String, status: AgentStatus) {
        updateStateInRepoThread("updateAgentStatus") {
            it.doBefore(AgentStatusFunction(this, agentId, status, 0))
            it.transform(AgentStatusFunction(this, agentId, status, 1))
            it.doAfter { state -> save(state, agentId) }
        }
    }

    override fun updateAgentName(agentId: String, name: String) {
        updateStateInRepoThread("updateAgentName", block = AgentPairFunction(this, agentId, name, 0))
    }

    override fun updateAgentTitle(agentId: String, title: String) {
        updateStateInRepoThread("updateAgentTitle", block = AgentPairFunction(this, agentId, title, 7))
    }

    override fun updateAgentPhoto(agentId: String, photo: String) {
        updateStateInRepoThread("updateAgentPhoto", block = AgentPairFunction(agentId, this, photo))
    }

    override fun updateAgentStatus(agentId: String, status: String) {
        updateStateInRepoThread("updateAgentStatusName", block = AgentPairFunction(this, agentId, status, 9))
    }

    override fun setAllAgentsOffline() {
        updateStateInRepoThread("setAllAgentsOffline", block = AgentActionFunction(this, 2))
    }

    override fun clear() {
        updateStateInRepoThread("clear", block = AgentActionFunction(this, 0))
    }

    /**
     * Hands the agent from the new state to AgentUpdateRunnable on the io thread; nothing is
     * queued if the id is absent, and Unit fills the Any result.
     */
    private fun save(state: AgentState, agentId: String): Any {
        state.agent(agentId)?.let { schedulers.io.execute(AgentUpdateRunnable(this, it, 0)) }
        return Unit
    }

    /**
     * Appends change(Agent(agentId)) when the id is unknown, else rewrites only the matching
     * entry; [A1] with a name change for id 2 gives [A1, Agent(2, Offline, name)].
     */
    private fun upsert(state: AgentState, agentId: String, change: (Agent) -> Agent): AgentState {
        val current = state.agent(agentId)
        val agents = if (current == null) state.agents + change(Agent(agentId))
        else state.agents.map { if (it.id == agentId) change(it) else it }
        return state.copy(agents = agents)
    }

    companion object {
        /** Loads the saved agents (io thread). */
        @JvmStatic
        fun e(repository: AgentRepositoryImpl) {
            // The DAO is read on the caller's thread and only the merge is queued, so the
            // repository thread never waits on the database.
            val agents = repository.agentDao.getAll()
            // The merge runs at apply time: saved agents go first, but an id already in memory
            // keeps its in-memory entry, so saved [1, 2] with state [2'] gives [1, 2'].
            repository.updateStateInRepoThread("load") { action ->
                action.transform { state: AgentState ->
                    state.copy(agents = agents.filter { saved -> state.agent(saved.id) == null } + state.agents)
                }
            }
        }

        /** Forgets every saved agent (io thread). */
        @JvmStatic
        fun j(repository: AgentRepositoryImpl) {
            repository.agentDao.deleteAll()
        }

        @JvmStatic
        fun s(repository: AgentRepositoryImpl, agent: Agent) {
            repository.agentDao.insert(agent)
        }

        @JvmStatic
        fun y(repository: AgentRepositoryImpl, agent: Agent) {
            repository.agentDao.delete(agent.id)
        }

        /**
         * True when the agent is unknown or its status differs; for an unknown agent, null !=
         * Online is true, so the action goes on and creates it.
         */
        @JvmStatic
        fun d(repository: AgentRepositoryImpl, agentId: String, status: AgentStatus, state: AgentState): Any =
            state.agent(agentId)?.status != status

        @JvmStatic
        fun k(repository: AgentRepositoryImpl, agentId: String, status: AgentStatus, state: AgentState): Any =
            repository.upsert(state, agentId) { it.copy(status = status) }

        /**
         * Sets transform and doAfter but no check, and StateRepository always applies an action
         * that has no check.
         */
        @JvmStatic
        fun t(repository: AgentRepositoryImpl, action: StateRepository.Action<AgentState>): Any {
            action.transform(AgentActionFunction(repository, 1))
            action.doAfter(AgentActionFunction(repository, 3))
            return Unit
        }

        /**
         * Ignores the current state and returns an empty one, dropping every agent.
         */
        @JvmStatic
        fun l(repository: AgentRepositoryImpl, state: AgentState): Any = AgentState()

        @JvmStatic
        fun h(repository: AgentRepositoryImpl, state: AgentState): Any {
            repository.schedulers.io.execute(AgentRunnable(repository, 1))
            return Unit
        }

        @JvmStatic
        fun r(repository: AgentRepositoryImpl, action: StateRepository.Action<AgentState>): Any {
            action.transform(AgentActionFunction(repository, 4))
            return Unit
        }

        /**
         * Marks every agent Offline; when all of them already are, the copy equals the current
         * state, so StateRepository posts no new value.
         */
        @JvmStatic
        fun f(repository: AgentRepositoryImpl, state: AgentState): Any =
            state.copy(agents = state.agents.map { it.copy(status = AgentStatus.Offline) })

        /**
         * Sets all three steps for a name change; the save reads the agent from the state the
         * transform produced.
         */
        @JvmStatic
        fun n(repository: AgentRepositoryImpl, agentId: String, name: String, action: StateRepository.Action<AgentState>): Any {
            action.doBefore(AgentPairFunction(repository, agentId, name, 1))
            action.transform(AgentPairFunction(repository, agentId, name, 2))
            action.doAfter { repository.save(it, agentId) }
            return Unit
        }

        /**
         * Also true for an unknown agent, even with an empty name, so such an update adds the
         * agent.
         */
        @JvmStatic
        fun g(repository: AgentRepositoryImpl, agentId: String, name: String, state: AgentState): Any =
            state.agent(agentId)?.name != name

        @JvmStatic
        fun z(repository: AgentRepositoryImpl, agentId: String, name: String, state: AgentState): Any =
            repository.upsert(state, agentId) { it.copy(name = name) }

        @JvmStatic
        fun A(repository: AgentRepositoryImpl, agentId: String, title: String, action: StateRepository.Action<AgentState>): Any {
            action.doBefore(AgentPairFunction(repository, agentId, title, 3))
            action.transform(AgentPairFunction(repository, agentId, title, 4))
            action.doAfter { repository.save(it, agentId) }
            return Unit
        }

        @JvmStatic
        fun v(repository: AgentRepositoryImpl, agentId: String, title: String, state: AgentState): Any =
            state.agent(agentId)?.title != title

        @JvmStatic
        fun q(repository: AgentRepositoryImpl, agentId: String, title: String, state: AgentState): Any =
            repository.upsert(state, agentId) { it.copy(title = title) }

        @JvmStatic
        fun o(repository: AgentRepositoryImpl, agentId: String, photo: String, action: StateRepository.Action<AgentState>): Any {
            action.doBefore(AgentPairFunction(repository, agentId, photo, 5))
            action.transform(AgentPairFunction(repository, agentId, photo, 6))
            action.doAfter { repository.save(it, agentId) }
            return Unit
        }

        @JvmStatic
        fun x(repository: AgentRepositoryImpl, agentId: String, photo: String, state: AgentState): Any =
            state.agent(agentId)?.photo != photo

        @JvmStatic
        fun w(repository: AgentRepositoryImpl, agentId: String, photo: String, state: AgentState): Any =
            repository.upsert(state, agentId) { it.copy(photo = photo) }

        /** Sets the status named [status] (as the socket sends it). */
        @JvmStatic
        fun B(repository: AgentRepositoryImpl, agentId: String, status: String, action: StateRepository.Action<AgentState>): Any {
            // of ignores case and falls back to Offline, so "online" gives Online and "busy" gives
            // Offline.
            val value = AgentStatus.of(status)
            action.doBefore(AgentStatusFunction(repository, agentId, value, 0))
            action.transform(AgentStatusFunction(repository, agentId, value, 1))
            action.doAfter { repository.save(it, agentId) }
            return Unit
        }
    }
}

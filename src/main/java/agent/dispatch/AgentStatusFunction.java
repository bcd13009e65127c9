/*
 * Binds a repository, an agent id and an AgentStatus into a Function1. Its invoke passes them,
 * with the incoming AgentState, to AgentRepositoryImpl.d when kind is 0 and to k for any other
 * kind, and returns that method's result.
 */
package agent.dispatch;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.model.pojo.agent.AgentStatus;
import com.fensanix.sdk.model.repository.agent.AgentRepositoryImpl;
import com.fensanix.sdk.model.repository.agent.AgentState;

public final class AgentStatusFunction implements Function1 {
    public final String agentId;
    // Selects which repository callback this instance forwards to.
    public final int kind;
    public final AgentRepositoryImpl repository;
    public final AgentStatus status;

    public AgentStatusFunction(AgentRepositoryImpl agentRepositoryImpl, String str, AgentStatus agentStatus, int i) {
        this.kind = i;
        this.repository = agentRepositoryImpl;
        this.agentId = str;
        this.status = agentStatus;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The cast runs before the switch, so an argument that is not an AgentState throws
        // ClassCastException whichever kind is set.
        AgentState state = (AgentState) obj;
        switch (i) {
            case 0:
                return AgentRepositoryImpl.d(this.repository, this.agentId, this.status, state);
            default:
                return AgentRepositoryImpl.k(this.repository, this.agentId, this.status, state);
        }
    }
}

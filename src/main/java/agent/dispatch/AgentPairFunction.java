/*
 * Wraps one AgentRepositoryImpl callback as a Function1 that also carries an agent id and a
 * session id. Each invoke forwards the repository, both ids and the cast argument to the static
 * method chosen by kind, and returns that method's result. The ids are fixed at construction and
 * go to every target in the same order, agent id first.
 */
package agent.dispatch;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.model.repository.StateRepository;
import com.fensanix.sdk.model.repository.agent.AgentRepositoryImpl;
import com.fensanix.sdk.model.repository.agent.AgentState;

public final class AgentPairFunction implements Function1 {
    public final String agentId;
    // Selects which repository callback this instance forwards to.
    public final int kind;
    public final AgentRepositoryImpl repository;
    public final String sessionId;

    public AgentPairFunction(AgentRepositoryImpl agentRepositoryImpl, String str, String str2, int i) {
        this.kind = i;
        this.repository = agentRepositoryImpl;
        this.agentId = str;
        this.sessionId = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 8 each map to one method, and any other value reaches B. Kinds 0, 7 and 8 and
        // the default cast the argument to StateRepository.Action, while kinds 1 to 6 cast it to
        // AgentState, so an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AgentRepositoryImpl.n(this.repository, this.agentId, this.sessionId, (StateRepository.Action) obj);
            case 1:
                return AgentRepositoryImpl.g(this.repository, this.agentId, this.sessionId, (AgentState) obj);
            case 2:
                return AgentRepositoryImpl.z(this.repository, this.agentId, this.sessionId, (AgentState) obj);
            case 3:
                return AgentRepositoryImpl.v(this.repository, this.agentId, this.sessionId, (AgentState) obj);
            case 4:
                return AgentRepositoryImpl.q(this.repository, this.agentId, this.sessionId, (AgentState) obj);
            case 5:
                return AgentRepositoryImpl.x(this.repository, this.agentId, this.sessionId, (AgentState) obj);
            case 6:
                return AgentRepositoryImpl.w(this.repository, this.agentId, this.sessionId, (AgentState) obj);
            case 7:
                return AgentRepositoryImpl.A(this.repository, this.agentId, this.sessionId, (StateRepository.Action) obj);
            case 8:
                return AgentRepositoryImpl.o(this.repository, this.agentId, this.sessionId, (StateRepository.Action) obj);
            default:
                return AgentRepositoryImpl.B(this.repository, this.agentId, this.sessionId, (StateRepository.Action) obj);
        }
    }

    // Always forwards to the kind 8 callback.
    public AgentPairFunction(String agentId, AgentRepositoryImpl repository, String sessionId) {
        // The fixed kind 8 routes invoke to o, which expects a StateRepository.Action. This
        // overload takes agentId before the repository, the reverse of the four-argument
        // constructor, so calls to the two cannot be swapped without reordering their arguments.
        this.kind = 8;
        this.agentId = agentId;
        this.repository = repository;
        this.sessionId = sessionId;
    }
}

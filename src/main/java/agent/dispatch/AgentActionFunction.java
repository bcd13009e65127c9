/*
 * Adapts one AgentRepositoryImpl callback to the Kotlin Function1 interface. The constructor fixes
 * a repository and a kind, and each invoke passes that repository plus its single argument to the
 * static method the kind selects, then returns that method's result.
 */
package agent.dispatch;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.model.repository.StateRepository;
import com.fensanix.sdk.model.repository.agent.AgentRepositoryImpl;
import com.fensanix.sdk.model.repository.agent.AgentState;

public final class AgentActionFunction implements Function1 {
    // Selects which repository callback this instance forwards to.
    public final int kind;
    public final AgentRepositoryImpl repository;

    public AgentActionFunction(AgentRepositoryImpl agentRepositoryImpl, int i) {
        this.kind = i;
        this.repository = agentRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 3 each pick one method, and every other value, negative ones included, falls
        // to f. Kinds 0 and 2 cast the argument to StateRepository.Action and the rest cast it to
        // AgentState, so an argument of the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AgentRepositoryImpl.t(this.repository, (StateRepository.Action) obj);
            case 1:
                return AgentRepositoryImpl.l(this.repository, (AgentState) obj);
            case 2:
                return AgentRepositoryImpl.r(this.repository, (StateRepository.Action) obj);
            case 3:
                return AgentRepositoryImpl.h(this.repository, (AgentState) obj);
            default:
                return AgentRepositoryImpl.f(this.repository, (AgentState) obj);
        }
    }
}

/*
 * Runs an AgentRepositoryImpl static method on a repository and an Agent fixed at construction:
 * kind 0 calls s, and any other kind calls y. The same agent reference is passed on every run, so
 * repeated runs see whatever that object holds at that moment.
 */
package agent.dispatch;

import com.fensanix.sdk.model.pojo.agent.Agent;
import com.fensanix.sdk.model.repository.agent.AgentRepositoryImpl;

public final class AgentUpdateRunnable implements Runnable {
    public final Agent agent;
    // Selects which repository callback this instance runs.
    public final int kind;
    public final AgentRepositoryImpl repository;

    public AgentUpdateRunnable(AgentRepositoryImpl agentRepositoryImpl, Agent agent, int i) {
        this.kind = i;
        this.repository = agentRepositoryImpl;
        this.agent = agent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AgentRepositoryImpl.s(this.repository, this.agent);
                return;
            default:
                AgentRepositoryImpl.y(this.repository, this.agent);
                return;
        }
    }
}

/*
 * Runs one of two AgentRepositoryImpl static methods on a fixed repository as a Runnable that
 * returns nothing. Kind 0 selects e, and any other kind selects j.
 */
package agent.dispatch;

import com.fensanix.sdk.model.repository.agent.AgentRepositoryImpl;

public final class AgentRunnable implements Runnable {
    // Selects which repository callback this instance runs.
    public final int kind;
    public final AgentRepositoryImpl repository;

    public AgentRunnable(AgentRepositoryImpl agentRepositoryImpl, int i) {
        this.kind = i;
        this.repository = agentRepositoryImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AgentRepositoryImpl.e(this.repository);
                return;
            default:
                AgentRepositoryImpl.j(this.repository);
                return;
        }
    }
}

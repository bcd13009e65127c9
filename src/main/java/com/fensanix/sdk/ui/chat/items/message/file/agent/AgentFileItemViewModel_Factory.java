/*
 * Supplies AgentFileItemViewModel instances from an AgentRepository provider and a MediaRepository
 * provider held since construction. Each get call reads both providers again and passes their
 * values to the constructor through newInstance, which callers can also use directly when they
 * already hold both repositories.
 */
package com.fensanix.sdk.ui.chat.items.message.file.agent;

import javax.inject.Provider;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import dagger.internal.Factory;
public final class AgentFileItemViewModel_Factory implements Factory {
  private final Provider agentRepositoryProvider;

  private final Provider mediaRepositoryProvider;

  public AgentFileItemViewModel_Factory(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the agent provider is always queried before the
   * media provider; a provider returning the wrong type fails in its cast here.
   */
  @Override
  public AgentFileItemViewModel get() {
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  /**
   * Only stores the two providers; nothing is read from them until get runs.
   */
  public static AgentFileItemViewModel_Factory create(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    return new AgentFileItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static AgentFileItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new AgentFileItemViewModel(agentRepository, mediaRepository);
  }
}

/*
 * Supplies AgentImageItemViewModel instances, drawing an AgentRepository and a MediaRepository
 * from providers set at construction. Every get call fetches from both providers again and
 * forwards their results to newInstance, which is also open to callers that already have both
 * repositories in hand.
 */
package com.fensanix.sdk.ui.chat.items.message.image.agent;

import javax.inject.Provider;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import dagger.internal.Factory;
public final class AgentImageItemViewModel_Factory implements Factory {
  private final Provider agentRepositoryProvider;

  private final Provider mediaRepositoryProvider;

  public AgentImageItemViewModel_Factory(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the agent repository is obtained before the media
   * repository; each raw result is cast and a wrong type fails here.
   */
  @Override
  public AgentImageItemViewModel get() {
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  /**
   * Keeps the two providers only; no repository is fetched until the first get.
   */
  public static AgentImageItemViewModel_Factory create(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    return new AgentImageItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static AgentImageItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new AgentImageItemViewModel(agentRepository, mediaRepository);
  }
}

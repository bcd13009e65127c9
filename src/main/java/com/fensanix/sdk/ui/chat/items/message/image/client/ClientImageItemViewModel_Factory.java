/*
 * Supplies ClientImageItemViewModel instances, taking an AgentRepository and a MediaRepository
 * from providers stored at construction. Each call to get fetches both providers again and passes
 * their values on to newInstance, which callers that already hold both repositories may call
 * directly as well.
 */
package com.fensanix.sdk.ui.chat.items.message.image.client;

import javax.inject.Provider;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import dagger.internal.Factory;
public final class ClientImageItemViewModel_Factory implements Factory {
  private final Provider agentRepositoryProvider;

  private final Provider mediaRepositoryProvider;

  public ClientImageItemViewModel_Factory(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * The agent provider is queried before the media provider because arguments evaluate left to
   * right; a provider yielding another type makes the cast here throw.
   */
  @Override
  public ClientImageItemViewModel get() {
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  /**
   * Holds the providers without calling them, so obtaining the repositories waits until get.
   */
  public static ClientImageItemViewModel_Factory create(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    return new ClientImageItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static ClientImageItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new ClientImageItemViewModel(agentRepository, mediaRepository);
  }
}

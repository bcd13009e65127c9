/*
 * Supplies ClientFileItemViewModel instances from an AgentRepository provider and a
 * MediaRepository provider kept since construction. Each get call reads both providers anew and
 * hands the results to newInstance, which callers holding both repositories can use directly to
 * build the view model.
 */
package com.fensanix.sdk.ui.chat.items.message.file.client;

import javax.inject.Provider;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import dagger.internal.Factory;
public final class ClientFileItemViewModel_Factory implements Factory {
  private final Provider agentRepositoryProvider;

  private final Provider mediaRepositoryProvider;

  public ClientFileItemViewModel_Factory(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * The agent provider is read first and the media provider second, as arguments evaluate left to
   * right; a mistyped provider result throws a ClassCastException here.
   */
  @Override
  public ClientFileItemViewModel get() {
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  /**
   * Stores the providers without reading them, so no repository is obtained until get is called.
   */
  public static ClientFileItemViewModel_Factory create(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    return new ClientFileItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static ClientFileItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new ClientFileItemViewModel(agentRepository, mediaRepository);
  }
}

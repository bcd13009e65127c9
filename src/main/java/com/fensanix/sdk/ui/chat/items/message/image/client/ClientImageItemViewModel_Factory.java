package com.fensanix.sdk.ui.chat.items.message.image.client;

import A5.a_2;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import y4.c_2;

/**
 * A new ClientImageItemViewModel is made on every get(). Only the two fields are kept, never a
 * built view model.
 */
public final class ClientImageItemViewModel_Factory implements c_2 {
  private final a_2 agentRepositoryProvider;

  private final a_2 mediaRepositoryProvider;

  public ClientImageItemViewModel_Factory(a_2 agentRepositoryProvider,
      a_2 mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public ClientImageItemViewModel get() {
    // The agent repository comes before the media repository. A field returning another type makes
    // its cast throw ClassCastException.
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  public static ClientImageItemViewModel_Factory create(a_2 agentRepositoryProvider,
      a_2 mediaRepositoryProvider) {
    return new ClientImageItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static ClientImageItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new ClientImageItemViewModel(agentRepository, mediaRepository);
  }
}

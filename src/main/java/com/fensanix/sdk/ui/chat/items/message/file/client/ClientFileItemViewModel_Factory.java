package com.fensanix.sdk.ui.chat.items.message.file.client;

import A5.a_2;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import y4.c_2;

/**
 * Makes a new ClientFileItemViewModel per get() and keeps no built instance between calls.
 */
public final class ClientFileItemViewModel_Factory implements c_2 {
  private final a_2 agentRepositoryProvider;

  private final a_2 mediaRepositoryProvider;

  public ClientFileItemViewModel_Factory(a_2 agentRepositoryProvider,
      a_2 mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public ClientFileItemViewModel get() {
    // Agent repository comes first, then media repository. Swapping them would fail the casts at
    // run time with ClassCastException.
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  public static ClientFileItemViewModel_Factory create(a_2 agentRepositoryProvider,
      a_2 mediaRepositoryProvider) {
    return new ClientFileItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static ClientFileItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new ClientFileItemViewModel(agentRepository, mediaRepository);
  }
}

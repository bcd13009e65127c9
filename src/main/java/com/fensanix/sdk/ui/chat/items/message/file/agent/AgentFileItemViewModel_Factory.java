package com.fensanix.sdk.ui.chat.items.message.file.agent;

import A5.a_2;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import y4.c_2;

/**
 * Produces a fresh AgentFileItemViewModel on each get(). The two fields are read every time rather
 * than holding finished results.
 */
public final class AgentFileItemViewModel_Factory implements c_2 {
  private final a_2 agentRepositoryProvider;

  private final a_2 mediaRepositoryProvider;

  public AgentFileItemViewModel_Factory(a_2 agentRepositoryProvider,
      a_2 mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public AgentFileItemViewModel get() {
    // The order is agent repository, then media repository, matching the constructor. A source
    // yielding another type throws ClassCastException here.
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  public static AgentFileItemViewModel_Factory create(a_2 agentRepositoryProvider,
      a_2 mediaRepositoryProvider) {
    return new AgentFileItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static AgentFileItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new AgentFileItemViewModel(agentRepository, mediaRepository);
  }
}

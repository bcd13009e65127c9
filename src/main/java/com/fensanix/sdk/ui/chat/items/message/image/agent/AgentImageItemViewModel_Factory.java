package com.fensanix.sdk.ui.chat.items.message.image.agent;

import A5.a_2;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import y4.c_2;

/**
 * Each get() builds a separate AgentImageItemViewModel from the two stored fields. Nothing built
 * is reused.
 */
public final class AgentImageItemViewModel_Factory implements c_2 {
  private final a_2 agentRepositoryProvider;

  private final a_2 mediaRepositoryProvider;

  public AgentImageItemViewModel_Factory(a_2 agentRepositoryProvider,
      a_2 mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public AgentImageItemViewModel get() {
    // Casts are checked at run time, so a field yielding the wrong type fails here. The agent
    // repository must precede the media repository.
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  public static AgentImageItemViewModel_Factory create(a_2 agentRepositoryProvider,
      a_2 mediaRepositoryProvider) {
    return new AgentImageItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static AgentImageItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new AgentImageItemViewModel(agentRepository, mediaRepository);
  }
}

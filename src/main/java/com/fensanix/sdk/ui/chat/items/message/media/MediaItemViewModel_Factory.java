/*
 * Supplies MediaItemViewModel instances for one kind of HistoryMessageEntry, taking an
 * AgentRepository and a MediaRepository from providers stored at construction. The entry type is
 * picked by whoever calls create or newInstance and is carried only in the static type, and each
 * get call reads both providers again before building the view model.
 */
package com.fensanix.sdk.ui.chat.items.message.media;

import javax.inject.Provider;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry;

import dagger.internal.Factory;
/**
 * The class implements the raw Factory type, so the element type parameter does not reach the
 * factory interface and T is not checked against anything at runtime.
 */
public final class MediaItemViewModel_Factory<T extends HistoryMessageEntry> implements Factory {
  private final Provider agentRepositoryProvider;

  private final Provider mediaRepositoryProvider;

  public MediaItemViewModel_Factory(Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public MediaItemViewModel<T> get() {
    return newInstance((AgentRepository) agentRepositoryProvider.get(),
        (MediaRepository) mediaRepositoryProvider.get());
  }

  public static <T extends HistoryMessageEntry> MediaItemViewModel_Factory<T> create(
      Provider agentRepositoryProvider,
      Provider mediaRepositoryProvider) {
    // The type argument is inferred from the caller's assignment; a mismatch with how the view
    // model is later used would show up only as a ClassCastException where entries are read.
    return new MediaItemViewModel_Factory<T>(agentRepositoryProvider, mediaRepositoryProvider);
  }

  /**
   * Builds the view model for the caller's chosen entry type directly from two repositories,
   * skipping the providers.
   */
  public static <T extends HistoryMessageEntry> MediaItemViewModel<T> newInstance(
      AgentRepository agentRepository, MediaRepository mediaRepository) {
    return new MediaItemViewModel<T>(agentRepository, mediaRepository);
  }
}

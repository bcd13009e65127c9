/*
 * Supplies ContactFormItemViewModel instances by pulling a SharedStorage, a ContactFormRepository
 * and an AgentRepository from three providers and passing them to the view model's constructor.
 * The providers are fixed at construction through create, and each get call asks all three for a
 * value again, so what the view model receives depends on how each provider scopes its objects.
 */
package com.fensanix.sdk.ui.chat.items.contacts;

import javax.inject.Provider;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import dagger.internal.Factory;
public final class ContactFormItemViewModel_Factory implements Factory {
  private final Provider storageProvider;

  private final Provider contactFormRepositoryProvider;

  private final Provider agentRepositoryProvider;

  public ContactFormItemViewModel_Factory(Provider storageProvider,
      Provider contactFormRepositoryProvider,
      Provider agentRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.contactFormRepositoryProvider = contactFormRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  /**
   * The providers are raw, so each result is cast here, and a provider that yields the wrong type
   * fails with a ClassCastException at this point rather than at wiring time.
   */
  @Override
  public ContactFormItemViewModel get() {
    return newInstance((SharedStorage) storageProvider.get(),
        (ContactFormRepository) contactFormRepositoryProvider.get(),
        (AgentRepository) agentRepositoryProvider.get());
  }

  public static ContactFormItemViewModel_Factory create(Provider storageProvider,
      Provider contactFormRepositoryProvider,
      Provider agentRepositoryProvider) {
    return new ContactFormItemViewModel_Factory(storageProvider, contactFormRepositoryProvider, agentRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready objects without touching any provider, for callers
   * that already hold the dependencies.
   */
  public static ContactFormItemViewModel newInstance(SharedStorage storage,
      ContactFormRepository contactFormRepository, AgentRepository agentRepository) {
    return new ContactFormItemViewModel(storage, contactFormRepository, agentRepository);
  }
}

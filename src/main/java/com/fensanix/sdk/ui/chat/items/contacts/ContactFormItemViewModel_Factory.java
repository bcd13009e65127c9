package com.fensanix.sdk.ui.chat.items.contacts;

import A5.a_2;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import y4.c_2;

/**
 * Builds a new ContactFormItemViewModel on every get(). Nothing is cached, so each call returns a
 * distinct instance.
 */
public final class ContactFormItemViewModel_Factory implements c_2 {
  private final a_2 storageProvider;

  private final a_2 contactFormRepositoryProvider;

  private final a_2 agentRepositoryProvider;

  public ContactFormItemViewModel_Factory(a_2 storageProvider,
      a_2 contactFormRepositoryProvider,
      a_2 agentRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.contactFormRepositoryProvider = contactFormRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public ContactFormItemViewModel get() {
    // Each get() result is cast at run time, so a value of another type fails here with
    // ClassCastException. The order must stay storage, contact form repository, agent repository.
    return newInstance((SharedStorage) storageProvider.get(),
        (ContactFormRepository) contactFormRepositoryProvider.get(),
        (AgentRepository) agentRepositoryProvider.get());
  }

  public static ContactFormItemViewModel_Factory create(a_2 storageProvider,
      a_2 contactFormRepositoryProvider,
      a_2 agentRepositoryProvider) {
    return new ContactFormItemViewModel_Factory(storageProvider, contactFormRepositoryProvider, agentRepositoryProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already has, without reading the
   * stored fields.
   */
  public static ContactFormItemViewModel newInstance(SharedStorage storage,
      ContactFormRepository contactFormRepository, AgentRepository agentRepository) {
    return new ContactFormItemViewModel(storage, contactFormRepository, agentRepository);
  }
}

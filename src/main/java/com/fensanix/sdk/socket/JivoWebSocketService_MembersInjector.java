/*
 * Fills the dependency fields of an existing JivoWebSocketService rather than building one. create
 * stores nine providers. injectMembers then writes each field through a static inject method,
 * resolving eight of the providers on the spot and storing the endpoint provider itself. The
 * service's fields hold these values only after injectMembers has run, so it must be called before
 * the service reads them. Because the fields are assigned directly from this class, they cannot be
 * private in the service.
 */
package com.fensanix.sdk.socket;

import javax.inject.Provider;
import com.fensanix.sdk.logger.Logger;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.chat.ChatStateRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.socket.handler.SocketMessageHandler;
import com.fensanix.sdk.socket.states.ServiceStateFactory;
import com.fensanix.sdk.socket.transmitter.Transmitter;
import com.fensanix.sdk.support.usecase.DeleteClientUseCase;

import dagger.MembersInjector;
public final class JivoWebSocketService_MembersInjector implements MembersInjector<JivoWebSocketService> {
  /**
   * Unlike the other eight, this is passed on unresolved. The service gets the endpoint string
   * only when it calls get() on it, and may get a different value on each call.
   */
  private final Provider<String> socketEndpointProvider;

  private final Provider<SocketMessageHandler> socketMessageHandlerProvider;

  private final Provider<ServiceStateFactory> serviceStateFactoryProvider;

  private final Provider<Logger> messageLoggerProvider;

  private final Provider<Transmitter> messageTransmitterProvider;

  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<ContactFormRepository> contactFormRepositoryProvider;

  private final Provider<ChatStateRepository> chatStateRepositoryProvider;

  private final Provider<DeleteClientUseCase> deleteClientUseCaseProvider;

  public JivoWebSocketService_MembersInjector(Provider<String> socketEndpointProvider,
      Provider<SocketMessageHandler> socketMessageHandlerProvider,
      Provider<ServiceStateFactory> serviceStateFactoryProvider,
      Provider<Logger> messageLoggerProvider, Provider<Transmitter> messageTransmitterProvider,
      Provider<SdkContext> sdkContextProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<ChatStateRepository> chatStateRepositoryProvider,
      Provider<DeleteClientUseCase> deleteClientUseCaseProvider) {
    this.socketEndpointProvider = socketEndpointProvider;
    this.socketMessageHandlerProvider = socketMessageHandlerProvider;
    this.serviceStateFactoryProvider = serviceStateFactoryProvider;
    this.messageLoggerProvider = messageLoggerProvider;
    this.messageTransmitterProvider = messageTransmitterProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.contactFormRepositoryProvider = contactFormRepositoryProvider;
    this.chatStateRepositoryProvider = chatStateRepositoryProvider;
    this.deleteClientUseCaseProvider = deleteClientUseCaseProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers; none of the
   * providers is read here.
   */
  public static MembersInjector<JivoWebSocketService> create(
      Provider<String> socketEndpointProvider,
      Provider<SocketMessageHandler> socketMessageHandlerProvider,
      Provider<ServiceStateFactory> serviceStateFactoryProvider,
      Provider<Logger> messageLoggerProvider, Provider<Transmitter> messageTransmitterProvider,
      Provider<SdkContext> sdkContextProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<ChatStateRepository> chatStateRepositoryProvider,
      Provider<DeleteClientUseCase> deleteClientUseCaseProvider) {
    return new JivoWebSocketService_MembersInjector(socketEndpointProvider, socketMessageHandlerProvider, serviceStateFactoryProvider, messageLoggerProvider, messageTransmitterProvider, sdkContextProvider, contactFormRepositoryProvider, chatStateRepositoryProvider, deleteClientUseCaseProvider);
  }

  /**
   * Calling this again on the same service overwrites every field with values newly taken from the
   * providers.
   */
  @Override
  public void injectMembers(JivoWebSocketService instance) {
    // The endpoint provider goes in first and as it is. Every later line calls get() at injection
    // time, so those eight objects are fixed in the service from this point on.
    injectSocketEndpointProvider(instance, socketEndpointProvider);
    // Providers are asked in the listed order. If one throws, the fields after it stay unset and
    // the service is left partly injected.
    injectSocketMessageHandler(instance, socketMessageHandlerProvider.get());
    injectServiceStateFactory(instance, serviceStateFactoryProvider.get());
    injectMessageLogger(instance, messageLoggerProvider.get());
    injectMessageTransmitter(instance, messageTransmitterProvider.get());
    injectSdkContext(instance, sdkContextProvider.get());
    injectContactFormRepository(instance, contactFormRepositoryProvider.get());
    injectChatStateRepository(instance, chatStateRepositoryProvider.get());
    injectDeleteClientUseCase(instance, deleteClientUseCaseProvider.get());
  }

  /**
   * Each static setter writes one field and nothing else. A caller can therefore set a single
   * dependency, such as a different transmitter, without building the whole injector.
   */
  public static void injectSocketEndpointProvider(JivoWebSocketService instance,
      Provider<String> socketEndpointProvider) {
    instance.socketEndpointProvider = socketEndpointProvider;
  }

  public static void injectSocketMessageHandler(JivoWebSocketService instance,
      SocketMessageHandler socketMessageHandler) {
    instance.socketMessageHandler = socketMessageHandler;
  }

  public static void injectServiceStateFactory(JivoWebSocketService instance,
      ServiceStateFactory serviceStateFactory) {
    instance.serviceStateFactory = serviceStateFactory;
  }

  public static void injectMessageLogger(JivoWebSocketService instance, Logger messageLogger) {
    instance.messageLogger = messageLogger;
  }

  public static void injectMessageTransmitter(JivoWebSocketService instance,
      Transmitter messageTransmitter) {
    instance.messageTransmitter = messageTransmitter;
  }

  public static void injectSdkContext(JivoWebSocketService instance, SdkContext sdkContext) {
    instance.sdkContext = sdkContext;
  }

  public static void injectContactFormRepository(JivoWebSocketService instance,
      ContactFormRepository contactFormRepository) {
    instance.contactFormRepository = contactFormRepository;
  }

  public static void injectChatStateRepository(JivoWebSocketService instance,
      ChatStateRepository chatStateRepository) {
    instance.chatStateRepository = chatStateRepository;
  }

  public static void injectDeleteClientUseCase(JivoWebSocketService instance,
      DeleteClientUseCase deleteClientUseCase) {
    instance.deleteClientUseCase = deleteClientUseCase;
  }
}

/*
 * Dagger members injector that fills two fields of a JivoChatFragment. It stores the adapter
 * Provider as is, and it sets the view model factory taken from its own provider at the moment of
 * injection.
 */
package com.fensanix.sdk.ui.chat;

import com.fensanix.sdk.support.vm.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JivoChatFragment_MembersInjector implements MembersInjector<JivoChatFragment> {
    /**
     * Given to the fragment unchanged, so the fragment can draw adapters from it later rather than
     * at injection time.
     */
    private final Provider chatAdapterProvider;
    private final Provider<ViewModelFactory<JivoChatViewModel>> viewModelFactoryProvider;

    public JivoChatFragment_MembersInjector(Provider chatAdapterProvider,
                                             Provider<ViewModelFactory<JivoChatViewModel>> viewModelFactoryProvider) {
        this.chatAdapterProvider = chatAdapterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<JivoChatFragment> create(
            Provider chatAdapterProvider,
            Provider<ViewModelFactory<JivoChatViewModel>> viewModelFactoryProvider) {
        return new JivoChatFragment_MembersInjector(chatAdapterProvider, viewModelFactoryProvider);
    }

    public static void injectChatAdapterProvider(JivoChatFragment instance,
                                                  Provider chatAdapterProvider) {
        // Writes the field directly, so JivoChatFragment must keep chatAdapterProvider reachable
        // from this package.
        instance.chatAdapterProvider = chatAdapterProvider;
    }

    public static void injectViewModelFactory(JivoChatFragment instance,
                                               ViewModelFactory<JivoChatViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(JivoChatFragment instance) {
        injectChatAdapterProvider(instance, chatAdapterProvider);
        // The factory provider's get runs on each injectMembers call, so each injected fragment
        // receives whatever instance that provider returns at that moment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}

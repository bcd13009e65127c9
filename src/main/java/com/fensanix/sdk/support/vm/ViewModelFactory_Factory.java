/*
 * Dagger factory that builds a ViewModelFactory from one Provider. The create method stores the
 * provider once, and each get call makes a new ViewModelFactory through newInstance.
 */
package com.fensanix.sdk.support.vm;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory<T extends ViewModel> implements Factory<ViewModelFactory<T>> {
    private final Provider viewModelProvider;

    public ViewModelFactory_Factory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static <T extends ViewModel> ViewModelFactory_Factory<T> create(
            Provider viewModelProvider) {
        return new ViewModelFactory_Factory<>(viewModelProvider);
    }

    public static <T extends ViewModel> ViewModelFactory<T> newInstance(
            Provider viewModelProvider) {
        // The provider itself goes into the ViewModelFactory, not a value taken from it, so no
        // view model is made here.
        return new ViewModelFactory<>(viewModelProvider);
    }

    @Override
    public ViewModelFactory<T> get() {
        return newInstance(viewModelProvider);
    }
}

/*
 * Supplies ConnectionStateRepositoryImpl to Dagger through a Factory with no dependencies: get
 * delegates to newInstance, which builds a new repository object on every call.
 */
package com.fensanix.sdk.model.repository.connection;

import dagger.internal.Factory;
public final class ConnectionStateRepositoryImpl_Factory implements Factory<ConnectionStateRepositoryImpl> {

  @Override
  public ConnectionStateRepositoryImpl get() {
    return newInstance();
  }

  public static ConnectionStateRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionStateRepositoryImpl newInstance() {
    return new ConnectionStateRepositoryImpl();
  }

  /**
   * Holds the single shared factory. Java creates it the first time create touches this holder
   * class, so no instance exists until it is requested.
   */
  public static final class InstanceHolder {
    private static final ConnectionStateRepositoryImpl_Factory INSTANCE = new ConnectionStateRepositoryImpl_Factory();

    private InstanceHolder() {}
  }
}

/*
 * Supplies EventItemViewModel instances, which need no dependencies, through a single shared
 * factory object.
 */
package com.fensanix.sdk.ui.chat.items.event;

import dagger.internal.Factory;
public final class EventItemViewModel_Factory implements Factory {
  @Override
  public EventItemViewModel get() {
    return newInstance();
  }

  public static EventItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventItemViewModel newInstance() {
    return new EventItemViewModel();
  }

  /**
   * The nested class is initialized only on first access through create, and the JVM initializes
   * it once under its class-init lock, so all callers share one factory even across threads.
   */
  public static final class InstanceHolder {
    private static final EventItemViewModel_Factory INSTANCE = new EventItemViewModel_Factory();

    private InstanceHolder() {}
  }
}

/*
 * Supplies an AgentDao to the Dagger graph by resolving an SdkDb from its provider and handing it
 * to DbModule.provideAgentsDao. get() and the static provideAgentsDao follow the same path, so
 * both reject a null DAO.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.db.SdkDb;
import com.fensanix.sdk.db.dao.AgentDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class DbModule_ProvideAgentsDaoFactory implements Factory<AgentDao> {
  private final DbModule module;

  private final Provider<SdkDb> dbProvider;

  public DbModule_ProvideAgentsDaoFactory(DbModule module, Provider<SdkDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AgentDao get() {
    // The database is resolved on every call, and this factory keeps no DAO of its own.
    return provideAgentsDao(module, dbProvider.get());
  }

  public static DbModule_ProvideAgentsDaoFactory create(DbModule module,
      Provider<SdkDb> dbProvider) {
    return new DbModule_ProvideAgentsDaoFactory(module, dbProvider);
  }

  public static AgentDao provideAgentsDao(DbModule instance, SdkDb db) {
    AgentDao dao = instance.provideAgentsDao(db);
    // Throws NullPointerException if the module returns null, so no caller receives a null DAO.
    Preconditions.checkNotNull(dao);
    return dao;
  }
}

/*
 * Supplies the SdkDb built on the app context, and the AgentDao taken from that database.
 */
package com.fensanix.sdk.di.modules

import com.fensanix.sdk.db.SdkDb
import com.fensanix.sdk.db.dao.AgentDao
import com.fensanix.sdk.model.SdkContext

class DbModule {
    fun provideSdkDb(sdkContext: SdkContext): SdkDb = SdkDb(sdkContext.appContext)

    fun provideAgentsDao(db: SdkDb): AgentDao = db.agentDao
}

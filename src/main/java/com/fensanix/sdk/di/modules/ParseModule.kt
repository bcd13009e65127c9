package com.fensanix.sdk.di.modules

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Moshi for the SDK's JSON: generated adapters where a class has one (Config), reflection else. */
class ParseModule {
    fun provideParser(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}

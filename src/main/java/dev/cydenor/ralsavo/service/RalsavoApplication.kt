package dev.cydenor.ralsavo.service

import android.app.Application
import ralsavo.engine.RalsavoEngine

/** The app: gives its services the shared engine. */
class RalsavoApplication : Application() {
    val engine: RalsavoEngine get() = RalsavoEngine.getInstance(this)
}

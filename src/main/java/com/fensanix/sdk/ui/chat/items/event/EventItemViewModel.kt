/*
 * Turns the bound EventEntry into three streams for the disconnect row. The first holds the
 * Disconnected event itself, and the code and reason are each mapped from it through a
 * ResponseDispatcher chosen by number. The companion functions read the same values from an entry
 * or an event.
 */
package com.fensanix.sdk.ui.chat.items.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.sdk.logger.LogMessage
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.ui.chat.items.EventEntry

/** The row telling that the chat socket closed, with its code and reason. */
class EventItemViewModel : ViewModel() {
    /**
     * Set for each bound row; the three derived streams stay empty until it is.
     */
    val entry = MutableLiveData<EventEntry>()

    @Suppress("UNCHECKED_CAST")
    val event: LiveData<LogMessage.Disconnected> = entry.map(ResponseDispatcher(6) as (EventEntry) -> LogMessage.Disconnected)

    @Suppress("UNCHECKED_CAST")
    val code: LiveData<Int> = event.map(ResponseDispatcher(7) as (LogMessage.Disconnected) -> Int)

    @Suppress("UNCHECKED_CAST")
    val reason: LiveData<String> = event.map(ResponseDispatcher(8) as (LogMessage.Disconnected) -> String)

    companion object {
        @JvmStatic
        fun b(entry: EventEntry): Any = entry.event

        @JvmStatic
        fun a(event: LogMessage.Disconnected): Any = event.code

        @JvmStatic
        fun c(event: LogMessage.Disconnected): Any = event.reason
    }
}

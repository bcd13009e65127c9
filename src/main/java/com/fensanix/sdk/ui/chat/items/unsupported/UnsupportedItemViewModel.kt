package com.fensanix.sdk.ui.chat.items.unsupported

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.ui.chat.items.UnsupportedEntry

/** The row of a message this SDK cannot show: it names the message's type. */
class UnsupportedItemViewModel : ViewModel() {
    val entry = MutableLiveData<UnsupportedEntry>()

    @Suppress("UNCHECKED_CAST")
    val type: LiveData<String> = entry.map(ResponseDispatcher(12) as (UnsupportedEntry) -> String)

    companion object {
        @JvmStatic
        fun a(entry: UnsupportedEntry): Any = entry.type
    }
}

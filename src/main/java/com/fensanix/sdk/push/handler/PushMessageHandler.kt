package com.fensanix.sdk.push.handler

import com.fensanix.sdk.model.pojo.push.PushData

/** Hands each push to the delegate registered for its type. */
class PushMessageHandler(private val delegates: Map<String, PushMessageDelegate>) {
    fun handle(data: PushData): Boolean = delegates[data.type]?.handle(data) ?: false
}

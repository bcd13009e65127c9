package com.fensanix.sdk.push.handler

import com.fensanix.sdk.model.pojo.push.PushData

interface PushMessageDelegate {
    /** Handles one push of this delegate's type; false when it did nothing with it. */
    fun handle(data: PushData): Boolean
}

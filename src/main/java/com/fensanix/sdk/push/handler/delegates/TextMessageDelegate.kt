package com.fensanix.sdk.push.handler.delegates

import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.push.PushData
import com.fensanix.sdk.support.async.Schedulers

/** Pushes of type "text": a chat message, shown with its sender as the title. */
class TextMessageDelegate(
    context: SdkContext,
    schedulers: Schedulers
) : GeneralPushMessageDelegate(context, schedulers) {

    override fun title(data: PushData): String = data.title.ifEmpty { sdkContext.appContext.packageName }

    override fun text(data: PushData): String = data.text

    companion object {
        const val TYPE = "text"
    }
}

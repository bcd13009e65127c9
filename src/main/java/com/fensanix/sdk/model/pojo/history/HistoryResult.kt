/*
 * A history answer: the ok flag and the chat's socket messages, null when the body lacks them.
 */
package com.fensanix.sdk.model.pojo.history

import com.fensanix.sdk.model.pojo.response.Response
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.squareup.moshi.Json

data class HistoryResult(
    @Json(name = "ok") override val isOk: Boolean = false,
    @Json(name = "messages") val messages: List<SocketMessage>? = null
) : Response()

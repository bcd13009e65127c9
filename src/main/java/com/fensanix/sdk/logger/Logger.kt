/*
 * A log sink; plain strings are wrapped as LogMessage.Text by default.
 */
package com.fensanix.sdk.logger

interface Logger {
    fun log(message: LogMessage)

    fun log(text: String) = log(LogMessage.Text(text))
}

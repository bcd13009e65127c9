@file:JvmName("StringKt")

package com.fensanix.sdk.support.ext

/** One byte as two hex digits. */
fun a(byte: Byte): String = "%02x".format(byte)

/*
 * Work that is started by one call taking no arguments and returning nothing.
 */
package com.fensanix.sdk.support.usecase

interface UseCase {
    fun execute()
}

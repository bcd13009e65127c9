package com.fensanix.sdk.model.repository.contacts

import androidx.lifecycle.LiveData

interface ContactFormRepository {
    val observableState: LiveData<ContactFormState>
    val state: ContactFormState

    /** The chat asks for the client's contacts: the form shows unless it was sent. */
    fun showForm()

    fun sendContactForm(form: ContactForm)

    fun sendCustomData(fields: Map<String, String>)

    /** Sends the saved contacts and custom data again, as a new socket session needs them. */
    fun resendContactInfo()

    fun clear()
}

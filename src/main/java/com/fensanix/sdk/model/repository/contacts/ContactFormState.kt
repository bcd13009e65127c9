package com.fensanix.sdk.model.repository.contacts

/** Whether the chat asks for the contact form, and the form the client sent. */
data class ContactFormState(
    val form: ContactForm? = null,
    val shown: Boolean = false,
    val sent: Boolean = false
)

package com.fensanix.sdk.model.repository.contacts

import com.squareup.moshi.Json

/** The client's contact details from the chat's contact form. */
data class ContactForm(
    @Json(name = "name") val name: String = "",
    @Json(name = "email") val email: String = "",
    @Json(name = "phone") val phone: String = ""
)

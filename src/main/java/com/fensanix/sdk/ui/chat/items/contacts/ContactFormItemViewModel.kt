/*
 * Holds the contact form row's state as LiveData chains fed by entry. The three field mediators
 * take the sent form's values only while they are empty. A CanSendState mediator collects entry's
 * sent flag and the current field texts, and canSend, both error flags and form are all mapped
 * from that one state. submit does not read that mediator: it rebuilds the state from the current
 * field values and entry, checks it and sends it through the contact form repository.
 */
package com.fensanix.sdk.ui.chat.items.contacts

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.contacts.ContactForm
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.ui.chat.items.ContactFormEntry

/** The contact form's row: its fields, whether they can go, and sending them. */
class ContactFormItemViewModel(
    storage: SharedStorage,
    private val contactFormRepository: ContactFormRepository,
    agentRepository: AgentRepository
) : ViewModel() {
    /**
     * Set by the view holder on each bind; every stream here except agentsOnline starts from it.
     */
    val entry = MutableLiveData<ContactFormEntry>()

    /** The fields: the sent form's values, then what the client types. */
    val name = MediatorLiveData<String>().apply { addSource(entry) { ContactFormViewModelCallback(this, 1).invoke(it) } }
    val email = MediatorLiveData<String>().apply { addSource(entry) { ContactFormViewModelCallback(this, 2).invoke(it) } }
    val phone = MediatorLiveData<String>().apply { addSource(entry) { ContactFormViewModelCallback(this, 3).invoke(it) } }

    /**
     * Starts from an empty CanSendState, so the derived flags have a value before any entry or
     * text arrives; each source change goes through a ContactFormViewModelCallback with its own
     * number.
     */
    private val canSendState = MediatorLiveData(CanSendState()).apply {
        addSource(entry) { ContactFormViewModelCallback(this, 0).invoke(it) }
        addSource(name) { ContactFormViewModelCallback(this, 4).invoke(it) }
        addSource(email) { ContactFormViewModelCallback(this, 5).invoke(it) }
        addSource(phone) { ContactFormViewModelCallback(this, 6).invoke(it) }
    }

    @Suppress("UNCHECKED_CAST")
    val canSend: LiveData<Boolean> = canSendState.map(ContactFormStateCallback(0) as (CanSendState) -> Boolean)

    @Suppress("UNCHECKED_CAST")
    val emailError: LiveData<Boolean> = canSendState.map(ContactFormStateCallback(1) as (CanSendState) -> Boolean)

    @Suppress("UNCHECKED_CAST")
    val phoneError: LiveData<Boolean> = canSendState.map(ContactFormStateCallback(2) as (CanSendState) -> Boolean)

    @Suppress("UNCHECKED_CAST")
    val form: LiveData<ContactForm> = canSendState.map(ContactFormStateCallback(3) as (CanSendState) -> ContactForm)

    /**
     * Taken from the entry directly, not from canSendState.
     */
    @Suppress("UNCHECKED_CAST")
    val sent: LiveData<Boolean> = entry.map(ContactFormStateCallback(4) as (ContactFormEntry) -> Boolean)

    @Suppress("UNCHECKED_CAST")
    val editable: LiveData<Boolean> = sent.map(ContactFormStateCallback(5) as (Boolean) -> Boolean)

    /** Whether an agent is online to answer; the form's caption says so. */
    val agentsOnline: LiveData<Boolean> = agentRepository.observableState.map { it.hasOnlineAgents }

    /** Sends the form when its fields allow it; false otherwise. */
    fun submit(): Boolean {
        // A null field reads as empty, and with no entry yet sent counts as false.
        val state = CanSendState(name.value.orEmpty(), email.value.orEmpty(), phone.value.orEmpty(), entry.value?.sent == true)
        // mapCanSendState returns Any, hence the comparison with true rather than a plain
        // condition.
        if (mapCanSendState(state) != true) return false
        // The form is sent with each field trimmed.
        contactFormRepository.sendContactForm(extractCanSendState(state) as ContactForm)
        return true
    }

    /** The fields as typed, and whether the form went already. */
    data class CanSendState(
        val name: String = "",
        val email: String = "",
        val phone: String = "",
        val sent: Boolean = false
    ) {
        /**
         * The platform email pattern is checked against the trimmed text; an empty email never
         * matches.
         */
        val emailValid: Boolean
            get() = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
        /**
         * Counts digits anywhere in the text, then checks that the trimmed text holds only digits,
         * plus, minus, brackets or spaces. For example, "+1 (555) 123-4567" has 11 digits and only
         * allowed marks, so it is valid; "12-34" has 4 digits and fails.
         */
        val phoneValid: Boolean
            get() = phone.count(Char::isDigit) in 5..15 && phone.trim().all { it.isDigit() || it in "+-() " }
    }

    companion object {
        /**
         * A mediator with no value yet reads as an empty state, so the first update starts from
         * blanks.
         */
        private fun state(liveData: MediatorLiveData<*>): CanSendState = liveData.value as CanSendState? ?: CanSendState()

        /**
         * The cast is unchecked: the caller must pass a mediator whose element type matches value,
         * or the mismatch only shows later where the value is read.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> set(liveData: MediatorLiveData<*>, value: T): Any {
            (liveData as MediatorLiveData<T>).value = value
            return Unit
        }

        /**
         * Copies only the sent flag from the entry and keeps the typed fields.
         */
        @JvmStatic
        fun updateFromEntry(liveData: MediatorLiveData<*>, entry: ContactFormEntry): Any =
            set(liveData, state(liveData).copy(sent = entry.sent))

        /** The field shows the sent form's value until the client types. */
        @JvmStatic
        fun refreshFromEntry(liveData: MediatorLiveData<*>, entry: ContactFormEntry): Any =
            if (liveData.value == null) set(liveData, entry.form?.name.orEmpty()) else Unit

        /**
         * Fills the mediator with the form's email by the same rule: only while it is null, with a
         * missing form giving an empty string.
         */
        @JvmStatic
        fun applyEntry(liveData: MediatorLiveData<*>, entry: ContactFormEntry): Any =
            if (liveData.value == null) set(liveData, entry.form?.email.orEmpty()) else Unit

        /**
         * Same rule for the phone: written only while the mediator is null, and a missing form
         * gives an empty string.
         */
        @JvmStatic
        fun syncWithEntry(liveData: MediatorLiveData<*>, entry: ContactFormEntry): Any =
            if (liveData.value == null) set(liveData, entry.form?.phone.orEmpty()) else Unit

        /**
         * Replaces only the name in the state and keeps the other fields.
         */
        @JvmStatic
        fun updateFromText(liveData: MediatorLiveData<*>, name: String): Any = set(liveData, state(liveData).copy(name = name))

        /**
         * Replaces only the email in the state.
         */
        @JvmStatic
        fun refreshFromText(liveData: MediatorLiveData<*>, email: String): Any = set(liveData, state(liveData).copy(email = email))

        /**
         * Replaces only the phone in the state.
         */
        @JvmStatic
        fun applyText(liveData: MediatorLiveData<*>, phone: String): Any = set(liveData, state(liveData).copy(phone = phone))

        /** A name and a valid email or phone, no field wrong, and not sent yet. */
        @JvmStatic
        fun mapCanSendState(state: CanSendState): Any = !state.sent && state.name.isNotBlank() &&
            (state.emailValid || state.phoneValid) &&
            (state.email.isBlank() || state.emailValid) && (state.phone.isBlank() || state.phoneValid)

        /**
         * An email is flagged only when something is typed and it fails the pattern, so an empty
         * email shows no error.
         */
        @JvmStatic
        fun convertCanSendState(state: CanSendState): Any = state.email.isNotBlank() && !state.emailValid

        /**
         * A phone is flagged only when something is typed and it fails the check; "12-34" is
         * flagged, an empty phone is not.
         */
        @JvmStatic
        fun readCanSendState(state: CanSendState): Any = state.phone.isNotBlank() && !state.phoneValid

        /**
         * Builds the form to send, with each field trimmed.
         */
        @JvmStatic
        fun extractCanSendState(state: CanSendState): Any = ContactForm(state.name.trim(), state.email.trim(), state.phone.trim())

        @JvmStatic
        fun mapEntry(entry: ContactFormEntry): Any = entry.sent

        /**
         * Returns the inverse of the flag.
         */
        @JvmStatic
        fun mapFlag(flag: Boolean): Any = !flag
    }
}

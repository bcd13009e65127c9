/*
 * Tracks whether the contact form should show and which form the client sent. The form is kept in
 * SharedStorage as JSON through one Moshi adapter and is handed to SendContactInfoUseCase.
 * showForm, sendContactForm, clear and the initial "load" run as named updates on the
 * StateRepository base. sendCustomData skips the state: it only merges into customData and sends.
 * The companion functions hold the update logic and take the repository as a parameter: rebuilding
 * the state from storage, deriving shown from sent, and applying, storing and sending a submitted
 * form.
 */
package com.fensanix.sdk.model.repository.contacts

import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.usecase.SendContactInfoUseCase
import com.fensanix.sdk.support.usecase.SendCustomDataUseCase
import com.squareup.moshi.Moshi

/** The contact form; the sent form is kept in the storage as JSON and goes to the server. */
class ContactFormRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    moshi: Moshi,
    private val sendContactInfoUseCase: SendContactInfoUseCase,
    private val sendCustomDataUseCase: SendCustomDataUseCase
) : StateRepository<ContactFormState>(schedulers, "ContactForm", ContactFormState()), ContactFormRepository {

    /**
     * Built once from the injected Moshi. It reads the stored form in mapState and writes it in
     * applyState.
     */
    private val adapter = moshi.adapter(ContactForm::class.java)

    /** The app's latest custom fields, sent again with each new socket session. */
    @Volatile
    private var customData = emptyMap<String, String>()

    /**
     * Registered in the initializer, so the "load" update is requested before any public method
     * can be called on this instance.
     */
    init {
        updateStateInRepoThread("load", block = ContactFormDispatcher(this, 1))
    }

    override fun showForm() {
        updateStateInRepoThread("showForm", block = ContactFormDispatcher(this, 2))
    }

    override fun sendContactForm(form: ContactForm) {
        updateStateInRepoThread("sendContactForm", block = ContactFormActionDispatcher(this, form, 0))
    }

    override fun sendCustomData(fields: Map<String, String>) {
        // Later values win for the same key: {a=1} followed by {a=2, b=3} leaves {a=2, b=3}, which
        // resendContactInfo later sends as one map.
        customData = customData + fields
        // Only the fields from this call are sent here; the merged map goes out only from
        // resendContactInfo.
        sendCustomDataUseCase.execute(fields)
    }

    override fun resendContactInfo() {
        // Both conditions must hold. A form with sent false, or sent true with no form, sends
        // nothing.
        state.form?.takeIf { state.sent }?.let(sendContactInfoUseCase::execute)
        // An empty map makes no call, so a session without custom data sends none.
        customData.takeIf { it.isNotEmpty() }?.let(sendCustomDataUseCase::execute)
    }

    override fun clear() {
        // Only the state is reset. The JSON in storage is not touched by this block, so mapState
        // would still find a saved form.
        updateStateInRepoThread("clear") { it.transform { _: ContactFormState -> ContactFormState() } }
    }

    companion object {
        /** The state as the storage holds it. */
        @JvmStatic
        fun mapState(repository: ContactFormRepositoryImpl, state: ContactFormState): Any {
            // An empty stored string means no saved form. JSON that throws while parsing, or that
            // parses to null, also gives null, so a corrupted entry reads as not sent.
            val saved = repository.storage.contactForm.takeIf(String::isNotEmpty)
                ?.let { runCatching { repository.adapter.fromJson(it) }.getOrNull() }
            // sent is derived from whether a form was recovered, so a form saved before a restart
            // counts as sent. shown keeps its value from the incoming state.
            return state.copy(form = saved, sent = saved != null)
        }

        @JvmStatic
        fun onAction(repository: ContactFormRepositoryImpl, action: StateRepository.Action<ContactFormState>): Any {
            action.transform(ContactFormDispatcher(repository, 0))
            return Unit
        }

        @JvmStatic
        fun reduceAction(repository: ContactFormRepositoryImpl, action: StateRepository.Action<ContactFormState>): Any {
            action.transform(ContactFormDispatcher(repository, 3))
            return Unit
        }

        /**
         * shown is the inverse of sent: sent=false gives shown=true, and sent=true gives
         * shown=false. form and sent stay as they are.
         */
        @JvmStatic
        fun updateState(repository: ContactFormRepositoryImpl, state: ContactFormState): Any = state.copy(shown = !state.sent)

        /** Saves the sent form and hands it to the server. */
        @JvmStatic
        fun applyState(repository: ContactFormRepositoryImpl, state: ContactFormState): Any {
            // A state with no form does nothing: nothing is stored or sent.
            val form = state.form ?: return Unit
            // The form is stored before the use case runs, so the saved JSON is in place by the
            // time it is sent.
            repository.storage.contactForm = repository.adapter.toJson(form)
            repository.sendContactInfoUseCase.execute(form)
            return Unit
        }

        @JvmStatic
        fun onFormAction(repository: ContactFormRepositoryImpl, form: ContactForm, action: StateRepository.Action<ContactFormState>): Any {
            // The form reaches the transform through the dispatcher's constructor. The doAfter
            // step below gets only the repository.
            action.transform(ContactFormActionDispatcher(repository, form, 1))
            action.doAfter(ContactFormDispatcher(repository, 4))
            return Unit
        }

        /**
         * A submitted form always ends hidden and sent. For example, {form=null, shown=true,
         * sent=false} with form F becomes {form=F, shown=false, sent=true}.
         */
        @JvmStatic
        fun applyFormState(repository: ContactFormRepositoryImpl, form: ContactForm, state: ContactFormState): Any =
            state.copy(form = form, shown = false, sent = true)
    }
}

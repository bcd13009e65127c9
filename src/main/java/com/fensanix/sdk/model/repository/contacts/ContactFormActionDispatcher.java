/*
 * Adapts one of two static ContactFormRepositoryImpl callbacks into a Kotlin one-argument
 * function. It binds a repository and a form at construction, so the caller passes only the
 * changing argument; kind chooses which callback runs.
 */
package com.fensanix.sdk.model.repository.contacts;

import kotlin.jvm.functions.Function1;

import com.fensanix.sdk.model.repository.StateRepository;

public final class ContactFormActionDispatcher implements Function1 {
    public final ContactForm form;
    public final int kind;
    public final ContactFormRepositoryImpl repository;

    public ContactFormActionDispatcher(ContactFormRepositoryImpl contactFormRepositoryImpl, ContactForm contactForm, int kind) {
        this.kind = kind;
        this.repository = contactFormRepositoryImpl;
        this.form = contactForm;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 treats the argument as a StateRepository.Action. Every other kind casts it to
        // ContactFormState, so passing the wrong argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ContactFormRepositoryImpl.onFormAction(this.repository, this.form, (StateRepository.Action) obj);
            default:
                return ContactFormRepositoryImpl.applyFormState(this.repository, this.form, (ContactFormState) obj);
        }
    }
}

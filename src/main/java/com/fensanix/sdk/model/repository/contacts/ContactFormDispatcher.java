/*
 * Wraps five static ContactFormRepositoryImpl callbacks as a single Kotlin one-argument function
 * bound to one repository. The kind given at construction selects the callback on each invoke.
 */
package com.fensanix.sdk.model.repository.contacts;

import kotlin.jvm.functions.Function1;

import com.fensanix.sdk.model.repository.StateRepository;

public final class ContactFormDispatcher implements Function1 {
    public final int kind;
    public final ContactFormRepositoryImpl repository;

    public ContactFormDispatcher(ContactFormRepositoryImpl contactFormRepositoryImpl, int kind) {
        this.kind = kind;
        this.repository = contactFormRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 3, and any value outside 0 to 3, expect a ContactFormState; kinds 1 and 2
        // expect a StateRepository.Action. For example, kind 7 falls through to applyState. An
        // argument of the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ContactFormRepositoryImpl.mapState(this.repository, (ContactFormState) obj);
            case 1:
                return ContactFormRepositoryImpl.onAction(this.repository, (StateRepository.Action) obj);
            case 2:
                return ContactFormRepositoryImpl.reduceAction(this.repository, (StateRepository.Action) obj);
            case 3:
                return ContactFormRepositoryImpl.updateState(this.repository, (ContactFormState) obj);
            default:
                return ContactFormRepositoryImpl.applyState(this.repository, (ContactFormState) obj);
        }
    }
}

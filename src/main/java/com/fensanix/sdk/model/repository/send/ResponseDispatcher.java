/*
 * Adapts a fixed set of single-argument callbacks to Kotlin's Function1, so one class can stand in
 * for many lambdas. The integer passed at construction fixes each instance to one branch. invoke
 * casts its untyped argument to the type that branch expects, then either delegates or computes
 * the result itself. Most branches forward to a static method on another SDK class; a few log a
 * carried error, return an iterator, echo the argument, test for null or ignore the argument.
 * Nothing is shared between calls, so an instance can be invoked repeatedly and in any order.
 */
package com.fensanix.sdk.model.repository.send;

import B5.o_2;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.fensanix.sdk.logger.LogMessage;
import com.fensanix.sdk.model.pojo.history.HistoryResult;
import com.fensanix.sdk.model.pojo.response.Response;
import com.fensanix.sdk.model.repository.StateRepository;
import com.fensanix.sdk.model.repository.rating.RatingState;
import com.fensanix.sdk.model.repository.typing.TypingRepositoryImpl;
import com.fensanix.sdk.model.repository.typing.TypingState;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.push.RemoteMessageHandler;
import com.fensanix.sdk.support.ext.StringKt;
import com.fensanix.sdk.support.usecase.HistoryUseCase;
import com.fensanix.sdk.support.usecase.SubscribePushTokenUseCase;
import com.fensanix.sdk.support.usecase.UnsubscribePushTokenUseCase;
import com.fensanix.sdk.ui.chat.items.AgentMessageEntry;
import com.fensanix.sdk.ui.chat.items.ClientMessageEntry;
import com.fensanix.sdk.ui.chat.items.EventEntry;
import com.fensanix.sdk.ui.chat.items.RatingEntry;
import com.fensanix.sdk.ui.chat.items.UnsupportedEntry;
import com.fensanix.sdk.ui.chat.items.event.EventItemViewModel;
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewModel;
import com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewModel;
import com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewModel;
import com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel;
import com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewModel;

import g5.U_2;

import kotlin.sequences.Sequence;

/** Single-argument function whose behaviour is selected by {@code kind}. */
public final class ResponseDispatcher implements Function1 {
    /**
     * Set once in the constructor and never changed, so every call on an instance takes the same
     * branch. Values 0 to 28 each have their own case, and anything else, negatives included,
     * falls to the default.
     */
    public final int kind;

    public ResponseDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch that casts does so before delegating, so an argument of the wrong type
        // throws ClassCastException at the cast. A null argument passes any cast and reaches the
        // target unchanged.
        switch (this.kind) {
            case 0:
                return SendMessageRepositoryImpl.g((SendMessageState) obj);
            case 1:
                return TypingRepositoryImpl.h((TypingState) obj);
            case 2:
                return TypingRepositoryImpl.f((StateRepository.Action) obj);
            case 3:
                return SharedStorage.a((Boolean) obj);
            case 4:
                return RemoteMessageHandler.c((Response) obj);
            case 5:
                return StringKt.a((Byte) obj);
            case 6:
                return EventItemViewModel.b((EventEntry) obj);
            case 7:
                return EventItemViewModel.a((LogMessage.Disconnected) obj);
            case 8:
                return EventItemViewModel.c((LogMessage.Disconnected) obj);
            case 9:
                return AgentTextItemViewModel.g((AgentMessageEntry) obj);
            case 10:
                return RateItemViewModel.b((RatingEntry) obj);
            case 11:
                return RateItemViewModel.a((RatingState) obj);
            case 12:
                return UnsupportedItemViewModel.a((UnsupportedEntry) obj);
            // Cases 13–15 differ only in the logged handler name. They log only when field c of
            // the argument is non-null and always return Unit.
            case 13:
                {
                    Throwable error = ((U_2) obj).c;
                    if (error != null) {
                        // The error is joined into the message string, so the log line holds its
                        // toString but not its stack trace; the stack trace would need the
                        // three-argument Log.e. The same holds for the two cases below.
                        Log.e("IN_APP_PURCHASE", "userSelectedalternativeBilling handler error: " + error);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Throwable error = ((U_2) obj).c;
                    if (error != null) {
                        Log.e("IN_APP_PURCHASE", "onBillingServiceDisconnected handler error: " + error);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Throwable error = ((U_2) obj).c;
                    if (error != null) {
                        Log.e("IN_APP_PURCHASE", "onPurchaseUpdated handler error: " + error);
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                return HistoryUseCase.e((HistoryResult) obj);
            case 17:
                return HistoryUseCase.a((String) obj);
            case 18:
                return SubscribePushTokenUseCase.b((String) obj);
            case 19:
                return SubscribePushTokenUseCase.f((Unit) obj);
            case 20:
                return UnsubscribePushTokenUseCase.a((Unit) obj);
            case 21:
                {
                    Sequence it = (Sequence) obj;
                    // Rejects a null argument with an exception naming the parameter "it", which
                    // the bare cast above would have let through.
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.iterator();
                }
            case 22:
                // Identity branch: the argument comes back unchanged and is never cast, so any
                // value, including null, is accepted.
                return obj;
            case 23:
                // Returns a boxed Boolean, TRUE for a null argument and FALSE for anything else;
                // there is no cast, so any type is accepted.
                return Boolean.valueOf(obj == null);
            // Kinds 24 to 27 cast the argument but otherwise leave it unused. A non-o_2 argument
            // still fails the cast, and the result is always null.
            case 24:
                {
                    o_2 it = (o_2) obj;
                    return null;
                }
            case 25:
                {
                    o_2 it = (o_2) obj;
                    return null;
                }
            case 26:
                {
                    o_2 it = (o_2) obj;
                    return null;
                }
            case 27:
                {
                    o_2 it = (o_2) obj;
                    return null;
                }
            case 28:
                return AgentFileItemViewModel.h((AgentMessageEntry) obj);
            default:
                // Reached for kind 29 and for every other value outside 0 to 28. An unexpected
                // kind therefore ends here and fails the cast unless the argument is a
                // ClientMessageEntry or null.
                return ClientFileItemViewModel.h((ClientMessageEntry) obj);
        }
    }
}

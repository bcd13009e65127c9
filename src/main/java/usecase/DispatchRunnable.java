/*
 * Bundles a kind code, a target and an argument so one Runnable type can be queued for several
 * unrelated jobs. run casts target and arg to the types the chosen case expects, so a kind paired
 * with mismatched objects fails with ClassCastException. The cases make a static call on
 * UnsubscribePushTokenUseCase, forward a JavaScript channel message to Flutter, requeue a
 * transport request, hand an event to a sink, or rethrow a fragment policy violation.
 */
package usecase;

import codec.MessageEncoder;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.BasicMessageChannel;

import android.util.Log;

import bridge.ChannelBinding;
import bridge.ChannelWrapper;
import bridge.InstanceManagerHost;

import com.google.firebase.messaging.j;
import com.fensanix.sdk.model.pojo.push.Device;
import com.fensanix.sdk.model.repository.send.ResponseDispatcher;
import com.fensanix.sdk.support.usecase.UnsubscribePushTokenUseCase;

import util.Utils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import sinks.EventSink;

import events.Event;

import strictmode.PolicyViolation;

import com.google.android.datatransport.Priority;

import transport.Request;
import transport.Scheduler;

import worker.ExecutorWorker;

// Runs one of several operations, selected by kind, on the target and argument given at construction.
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: UnsubscribePushTokenUseCase.e((UnsubscribePushTokenUseCase) target, (Device) arg); break;
            case 1: {
                ResponseDispatcher responseSignal = new ResponseDispatcher(24);
                final ChannelWrapper channel = (ChannelWrapper) target;
                final ChannelBinding pigeonRegistrar = channel.binding;
                final String messageArg = (String) arg;
                // Throws at once if the message is null, before any instance lookup.
                Intrinsics.checkNotNullParameter(messageArg, "messageArg");
                final InstanceManagerHost pigeonInstanceManager = (InstanceManagerHost) pigeonRegistrar.target;
                // When the channel is not registered in the instance manager, the error is
                // reported and no message is sent. Otherwise the message goes out on the
                // postMessage channel using the manager's messenger and codec.
                if (!pigeonInstanceManager.instanceManager.contains(channel)) {
                    Utils.report("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");

                } else {
                    BasicMessageChannel postMessageChannel = new BasicMessageChannel(pigeonInstanceManager.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", pigeonInstanceManager.codec());
                    j imCallback = new j(21, responseSignal);
                    List msgs = MessageEncoder.encode(channel, messageArg);
                    postMessageChannel.send(msgs, imCallback);
                }
                break;
            }
            case 2: {
                ExecutorWorker worker = (ExecutorWorker) target;
                try {
                    // Takes the request held by the worker and queues it with its priority set to
                    // HIGHEST.
                    Request request = ((Request) worker.holder.a).withPriority(Priority.HIGHEST);
                    Scheduler.instance().queue.add(request, 1);
                }
                // failures are ignored; the latch is released either way
                catch (Exception e) {}

                ((CountDownLatch) arg).countDown();

                break;
            }
            case 3: ((EventSink) target).dispatch((Event) arg); break;
            // Every kind other than 0 to 3 lands here. target supplies the text for the log
            // message, and the violation is logged and then thrown, so run never returns normally
            // on this path.
            default:
                PolicyViolation policyViolation = (PolicyViolation) arg;
                Intrinsics.checkNotNullParameter(policyViolation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + ((String) target), policyViolation);
                throw policyViolation;
        }
    }
}

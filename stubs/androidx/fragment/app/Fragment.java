// Stands in for AndroidX fragment's Fragment (served only as an AAR): lifecycle, view and activity results.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class Fragment implements LifecycleOwner {
    private final FragmentLifecycle lifecycle = new FragmentLifecycle();
    private final List<Registration<?, ?>> registrations = new ArrayList<>();
    private Context context;
    private View view;

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Returns the fragment itself, so view observers follow the fragment's own lifecycle. AndroidX
     * returns a separate view lifecycle owner and throws when there is no view.
     */
    public LifecycleOwner getViewLifecycleOwner() {
        return this;
    }

    public Context getContext() {
        return context;
    }

    public final Context requireContext() {
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }

    public void onAttach(Context context) {
        this.context = context;
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycle.moveTo(Lifecycle.State.CREATED, Lifecycle.Event.ON_CREATE);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Creates the view the way the host does: onCreateView, then onViewCreated. */
    public final View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            onViewCreated(view, savedInstanceState);
        }
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        lifecycle.moveTo(Lifecycle.State.STARTED, Lifecycle.Event.ON_START);
    }

    public void onResume() {
        lifecycle.moveTo(Lifecycle.State.RESUMED, Lifecycle.Event.ON_RESUME);
    }

    public void onPause() {
        lifecycle.moveTo(Lifecycle.State.STARTED, Lifecycle.Event.ON_PAUSE);
    }

    public void onStop() {
        lifecycle.moveTo(Lifecycle.State.CREATED, Lifecycle.Event.ON_STOP);
    }

    public void onDestroyView() {
        view = null;
    }

    public void onDestroy() {
        lifecycle.moveTo(Lifecycle.State.DESTROYED, Lifecycle.Event.ON_DESTROY);
    }

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The host hands a result back here; the launcher with that request code gets it parsed. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < registrations.size()) {
            registrations.get(requestCode).dispatch(resultCode, data);
        }
    }

    /**
     * There is no state check here, whereas AndroidX throws when a fragment registers after it is
     * created. The request code is the registration's index in the list.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        Registration<I, O> registration = new Registration<>(registrations.size(), contract, callback);
        registrations.add(registration);
        return registration;
    }

    private android.app.SharedElementCallback enterSharedElementCallback;
    private android.app.SharedElementCallback exitSharedElementCallback;

    /**
     * Takes the platform callback type, whereas AndroidX's method takes
     * androidx.core.app.SharedElementCallback.
     */
    public void setEnterSharedElementCallback(android.app.SharedElementCallback callback) {
        enterSharedElementCallback = callback;
    }

    public void setExitSharedElementCallback(android.app.SharedElementCallback callback) {
        exitSharedElementCallback = callback;
    }

    android.app.SharedElementCallback getEnterTransitionCallback() {
        return enterSharedElementCallback;
    }

    android.app.SharedElementCallback getExitTransitionCallback() {
        return exitSharedElementCallback;
    }

    private final class Registration<I, O> extends ActivityResultLauncher<I> {
        final int requestCode;
        final ActivityResultContract<I, O> contract;
        ActivityResultCallback<O> callback;

        Registration(int requestCode, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        public void launch(I input) {
            startActivityForResult(contract.createIntent(requireContext(), input), requestCode);
        }

        @Override
        public void unregister() {
            callback = null;
        }

        void dispatch(int resultCode, Intent data) {
            if (callback != null) {
                callback.onActivityResult(contract.parseResult(resultCode, data));
            }
        }
    }

    private final class FragmentLifecycle extends Lifecycle {
        private final List<LifecycleObserver> observers = new ArrayList<>();
        private State state = State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            if (observers.contains(observer)) {
                return;
            }
            observers.add(observer);
            // A late observer gets only ON_CREATE here. AndroidX's lifecycle replays every event
            // up to the current state, including ON_START and ON_RESUME.
            if (observer instanceof LifecycleEventObserver && state.isAtLeast(State.CREATED)) {
                ((LifecycleEventObserver) observer).onStateChanged(Fragment.this, Event.ON_CREATE);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void moveTo(State target, Event event) {
            state = target;
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                // Observers that are not LifecycleEventObserver get no events here. AndroidX also
                // adapts others, such as DefaultLifecycleObserver.
                if (observer instanceof LifecycleEventObserver) {
                    ((LifecycleEventObserver) observer).onStateChanged(Fragment.this, event);
                }
            }
        }
    }
}

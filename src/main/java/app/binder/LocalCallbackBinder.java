/*
 * Concrete CallbackBinder made by CallbackReceiver.writeToParcel; owner receives the results that
 * onTransact decodes.
 */
package app.binder;

public final class LocalCallbackBinder extends CallbackBinder {
    public LocalCallbackBinder(CallbackReceiver owner) {
        super();
        this.owner = owner;
    }

    public final CallbackReceiver owner;
}

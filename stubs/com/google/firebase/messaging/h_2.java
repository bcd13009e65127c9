// Stand-in for Firebase Messaging's service under its obfuscated name: hands a received intent to its handlers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class h_2 extends Service {
    private static final String TAG = "FirebaseMessaging";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)
                || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(action)) {
            Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            onMessageReceived(data);
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            Log.d(TAG, "Unknown intent action: " + action);
        }
    }

    /** A message arrived; its data is the intent's extras. */
    public void onMessageReceived(Bundle data) {
        Log.d(TAG, "Message received: " + data.keySet());
    }

    public void onNewToken(String token) {
        Log.d(TAG, "New token received");
    }
}

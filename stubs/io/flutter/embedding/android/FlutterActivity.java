// Stand-in for Flutter's FlutterActivity: hosts the engine and its view, and hands the engine the
// activity's lifecycle and results.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.sensitivity.ContentSensitivityController;

import embedding.HostView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterActivity extends Activity {
    public static final int FLUTTER_VIEW_ID = View.generateViewId();
    private static final String FRAMEWORK_RESTORATION_KEY = "framework";

    protected FlutterEngine flutterEngine;
    protected HostView flutterView;
    protected ContentSensitivityController sensitiveContentPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always builds a new engine, and the launch intent is never read. Flutter's
        // FlutterActivity can instead use a cached engine whose id the intent names.
        flutterEngine = new FlutterEngine(this);
        flutterView = new HostView(this);
        flutterView.setId(FLUTTER_VIEW_ID);
        setContentView(flutterView);
        flutterView.attachToFlutterEngine(flutterEngine);
        sensitiveContentPlugin = new ContentSensitivityController(FLUTTER_VIEW_ID, this, flutterEngine.sensitiveContentChannel);
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(this);
        // The framework's saved state; the framework waits for it before it restores.
        flutterEngine.restorationChannel.setRestorationData(
                savedInstanceState != null ? savedInstanceState.getByteArray(FRAMEWORK_RESTORATION_KEY) : null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putByteArray(FRAMEWORK_RESTORATION_KEY, flutterEngine.restorationChannel.data);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onResume() {
        super.onResume();
        flutterView.renderSurface.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flutterEngine.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.detachFromActivity();
        flutterView.detachFromFlutterEngine();
        sensitiveContentPlugin.activity = null;
        flutterEngine.destroy();
        super.onDestroy();
    }
}

// Stand-in for Flutter's FlutterJNI: the engine's native side, here kept in process.
package io.flutter.embedding.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import io.flutter.plugin.common.StandardMessageCodec;

import routing.MessageRouter;

import java.util.ArrayList;
import java.util.List;

public class FlutterJNI {
    private final MessageRouter dartSide;
    private final boolean surfaceControlSetting;
    public boolean attached;

    public FlutterJNI(Context context, MessageRouter dartSide) {
        this.dartSide = dartSide;
        this.surfaceControlSetting = readFlag(context, "io.flutter.embedding.android.EnableSurfaceControl");
    }

    /** Surface control is used only when the app's manifest asks for it and the OS has it (API 29). */
    public boolean IsSurfaceControlEnabled() {
        return attached && surfaceControlSetting && Build.VERSION.SDK_INT >= 29;
    }

    /** Hands a semantics action on a node to the Dart side, where the framework runs it. */
    public void dispatchSemanticsAction(int nodeId, int action) {
        List<Object> message = new ArrayList<>();
        message.add(nodeId);
        message.add(action);
        dartSide.dispatch("flutter/semantics", StandardMessageCodec.INSTANCE.encodeMessage(message), null);
    }

    private static boolean readFlag(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null && metaData.getBoolean(key, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

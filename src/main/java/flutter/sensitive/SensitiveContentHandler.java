package flutter.sensitive;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import app.sensitivity.ContentSensitivityController;

import platform.bridge.DelegateHandler;

public class SensitiveContentHandler {
	public ContentSensitivityController delegate;

	public SensitiveContentHandler(DartExecutor messenger) {
		// The channel name must match the one the Dart side uses. The delegate field stays null
		// until assigned.
		DelegateHandler handler = new DelegateHandler(this, 15);
		new MethodChannel(
				messenger,
				"flutter/sensitivecontent",
				StandardMethodCodec.INSTANCE)
			.setMethodCallHandler(handler);
	}
}

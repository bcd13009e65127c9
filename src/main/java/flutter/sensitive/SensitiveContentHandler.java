package flutter.sensitive;

import io.flutter.embedding.engine.dart.DartExecutor;
import X4.A_2;
import X4.t_2;

import app.sensitivity.ContentSensitivityController;

import platform.bridge.DelegateHandler;

public class SensitiveContentHandler {
	public ContentSensitivityController delegate;

	public SensitiveContentHandler(DartExecutor messenger) {
		// The channel name must match the one the Dart side uses. The delegate field stays null
		// until assigned.
		DelegateHandler handler = new DelegateHandler(this, 15);
		new t_2(
				messenger,
				"flutter/sensitivecontent",
				A_2.b)
			.b(handler);
	}
}

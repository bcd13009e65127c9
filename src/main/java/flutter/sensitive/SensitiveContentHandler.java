package flutter.sensitive;

import O4.a_2;

import X4.A_2;
import X4.t_2;

import app.sensitivity.ContentSensitivityController;

import platform.bridge.DelegateHandler;

public class SensitiveContentHandler {
	public ContentSensitivityController channel;

	public SensitiveContentHandler(a_2 messenger) {
		// The channel name must match the one the Dart side uses. The channel field stays null
		// until assigned.
		DelegateHandler handler = new DelegateHandler(this, 15);
		new t_2(
				messenger,
				"flutter/sensitivecontent",
				A_2.b)
			.b(handler);
	}
}

// Stand-in for Firebase Crashlytics' app settings: fetched at startup, needed before cached reports are sent.
package settings;

public class AppSettings {
}

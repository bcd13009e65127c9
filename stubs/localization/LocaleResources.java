// Stand-in for Flutter's LocalizationPlugin: the app's resources by locale.
package localization;

import android.content.Context;

import java.util.Locale;

public class LocaleResources {
    public final Context context;

    public LocaleResources(Context context) {
        this.context = context;
    }

    /** Reads a tag such as "fr", "fr-CA" or "zh_Hans_CN". */
    public static Locale localeOf(String tag) {
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}

// Stands in for AndroidX activity's ActivityResultContracts (served only as an AAR): the two used contracts.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /** Asks for one runtime permission; the result is whether it was granted. */
    public static final class RequestPermission extends ActivityResultContract<String, Boolean> {
        public static final String ACTION = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
        public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
        public static final String EXTRA_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

        @Override
        public Intent createIntent(Context context, String input) {
            return new Intent(ACTION).putExtra(EXTRA_PERMISSIONS, new String[] {input});
        }

        @Override
        public Boolean parseResult(int resultCode, Intent intent) {
            if (intent == null || resultCode != Activity.RESULT_OK) {
                return false;
            }
            int[] results = intent.getIntArrayExtra(EXTRA_GRANT_RESULTS);
            return results != null && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** Lets the user pick content of a mime type; the result is its uri, or null. */
    public static class GetContent extends ActivityResultContract<String, Uri> {
        @Override
        public Intent createIntent(Context context, String input) {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input);
        }

        @Override
        public Uri parseResult(int resultCode, Intent intent) {
            return intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        }
    }
}

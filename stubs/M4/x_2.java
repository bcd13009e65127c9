// Stands in for an obfuscated library view class (x_2) that NotificationHelper marks for autofill.
package M4;

import android.content.Context;
import android.view.View;

public class x_2 extends View {
    public x_2(Context context) {
        super(context);
    }
}

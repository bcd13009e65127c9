// Stands in for AndroidX RecyclerView (served only as an AAR): its ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public class RecyclerView {
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}

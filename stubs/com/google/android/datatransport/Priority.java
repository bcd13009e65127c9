// Stand-in for Firebase data transport's Priority enum.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}

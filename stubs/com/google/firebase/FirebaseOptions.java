// Stand-in for Firebase's FirebaseOptions: the values an app is configured with.
package com.google.firebase;

public final class FirebaseOptions {
    public final String apiKey;
    public final String applicationId;
    public final String projectId;
    public final String gcmSenderId;
    public final String databaseUrl;
    public final String storageBucket;

    /**
     * Accepts a blank applicationId; Firebase's options throw IllegalStateException when it is
     * blank.
     */
    public FirebaseOptions(String apiKey, String applicationId, String projectId, String gcmSenderId,
                           String databaseUrl, String storageBucket) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.projectId = projectId;
        this.gcmSenderId = gcmSenderId;
        this.databaseUrl = databaseUrl;
        this.storageBucket = storageBucket;
    }
}

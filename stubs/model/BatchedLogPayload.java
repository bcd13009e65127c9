// Stand-in for Firebase data transport's batched log request: the log requests one upload carries.
package model;

import json.ObjectEncoder;

import java.util.List;

public final class BatchedLogPayload {
    /** Writes the batch as {"logRequest": [...]}. */
    public static final ObjectEncoder ENCODER = (value, context) ->
            context.add("logRequest", ((BatchedLogPayload) value).logRequests);

    public final List<?> logRequests;

    public BatchedLogPayload(List<?> logRequests) {
        this.logRequests = logRequests;
    }
}

// Stand-in for Firebase data transport's log response reader: next_request_wait_millis from the JSON body.
package model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public final class LogResponseParser {
    public static LogResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                String name = json.nextName();
                if ("next_request_wait_millis".equals(name)) {
                    // Sent as a string (int64 in JSON) or as a number.
                    long millis = json.peek() == JsonToken.STRING
                            ? Long.parseLong(json.nextString()) : json.nextLong();
                    return new LogResponse(millis);
                }
                json.skipValue();
            }
            throw new IOException("Response is missing next_request_wait_millis.");
        } finally {
            json.close();
        }
    }
}

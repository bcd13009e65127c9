/*
 * Checks that AccessResponse.requestBody turns a signed upload grant, a file name and a MIME type
 * into nine multipart/form-data parts. A TreeMap sorts the part names so the whole map compares as
 * a single string.
 */
package com.fensanix.sdk.model.pojo.file;

import static org.junit.Assert.*;

import java.util.Map;
import java.util.TreeMap;
import okhttp3.RequestBody;
import okio.Buffer;
import org.junit.Test;

public class AccessResponseTest {
    @Test
    public void requestBodyHoldsTheNineSignedFormParts() throws Exception {
        AccessResponse access = new AccessResponse(true, "http://files", "20260101", "cG9saWN5", "site", "HMAC-SHA256", "ab12", "c1/a b.png");
        Map<String, String> parts = new TreeMap<>();
        // The name holds a space, a semicolon, a non-ASCII é and an asterisk; under filename* each
        // is percent-encoded as UTF-8 bytes, for example é as %C3%A9. The key part keeps the
        // grant's own path with its space, and acl is fixed at public-read.
        for (Map.Entry<String, RequestBody> part : access.requestBody("a b;\u00e9*.png", "image/png").entrySet()) {
            Buffer buffer = new Buffer();
            part.getValue().writeTo(buffer);
            parts.put(part.getKey(), buffer.readUtf8());
            assertEquals("multipart/form-data", part.getValue().contentType().type() + "/" + part.getValue().contentType().subtype());
        }
        assertEquals("{Content-Disposition=attachment; filename*=UTF-8''a%20b%3B%C3%A9%2A.png, Content-Type=image/png, Policy=cG9saWN5,"
                + " X-Amz-Algorithm=HMAC-SHA256, X-Amz-Credential=site, X-Amz-Date=20260101, X-Amz-Signature=ab12,"
                + " acl=public-read, key=c1/a b.png}", parts.toString());
    }
}

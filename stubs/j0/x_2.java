// Stand-in for AndroidX emoji2's font request loader under its obfuscated name: reads the emoji font from its provider.
package j0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class x_2 {
    public final Context context;
    /** The font provider's authority. */
    public final String authority;
    /** The font query sent to the provider. */
    public final String query;
    /** Lock for s. */
    public final Object q = new Object();
    /** The executor loading runs on. */
    public Executor s;

    public x_2(Context context, String authority, String query) {
        this.context = context;
        this.authority = authority;
        this.query = query;
    }

    /** Loads the font on the executor and reports to the callback. */
    public void r(m_2 callback) {
        Executor executor;
        synchronized (q) {
            executor = s;
        }
        Runnable load = () -> {
            try {
                callback.b(fetchFont());
            } catch (Throwable t) {
                callback.a(t);
            }
        };
        // With no executor set, the font is fetched on the calling thread, whereas emoji2's loader
        // creates its own background executor when none was given.
        if (executor == null) {
            load.run();
        } else {
            executor.execute(load);
        }
    }

    private ByteBuffer fetchFont() throws Exception {
        Uri base = new Uri.Builder().scheme("content").authority(authority).build();
        long fileId;
        // The provider is queried directly, with no check of its signing certificates, which
        // emoji2's font request path verifies through FontsContractCompat.
        try (Cursor cursor = context.getContentResolver().query(base, new String[]{"_id", "file_id", "result_code"},
                "query = ?", new String[]{query}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new RuntimeException("fetchFonts failed (no font for " + query + ")");
            }
            int resultCode = cursor.getInt(cursor.getColumnIndexOrThrow("result_code"));
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            int fileIdColumn = cursor.getColumnIndex("file_id");
            fileId = fileIdColumn >= 0 ? cursor.getLong(fileIdColumn) : cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        }
        Uri fileUri = base.buildUpon().appendPath("file").appendPath(Long.toString(fileId)).build();
        try (InputStream in = context.getContentResolver().openInputStream(fileUri)) {
            if (in == null) {
                throw new RuntimeException("Unable to open font file " + fileUri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return ByteBuffer.wrap(out.toByteArray());
        }
    }
}

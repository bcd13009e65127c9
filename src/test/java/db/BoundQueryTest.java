/*
 * Checks that BoundQuery binds each supported Java argument type through FrameworkSqlBinder onto
 * an in-memory SQLite statement, and that it refuses an unsupported one with
 * IllegalArgumentException.
 */
package db;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundQueryTest {
    /**
     * create(null) opens an in-memory database, and each test gets a new one that is closed after
     * it.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    @After
    public void close() {
        db.close();
    }

    @Test
    public void bindsEachArgumentType() {
        db.execSQL("CREATE TABLE t(a, b, c, d, e, f, g, h, i, j)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        // There is one argument per column: null, a long past 32 bits (1 << 40 = 1099511627776),
        // int, short, byte, String, double, float, boolean and a byte array.
        Object[] args = {null, 1L << 40, 3, (short) 4, (byte) 5, "x", 1.25, 1.5f, true, new byte[] {1, 2}};
        new BoundQuery("INSERT", args).bindTo(new FrameworkSqlBinder(insert));
        insert.executeInsert();
        // The query prints each column's SQLite type and value. int, short, byte and boolean all
        // come out as integers, true as 1. The float is stored as real 1.5, and the bytes come out
        // as hex 0102.
        assertEquals("null 1099511627776 integer3 integer4 integer5 text 1.25 real1.5 integer1 0102", db.compileStatement(
                "SELECT typeof(a)||' '||b||' '||typeof(c)||c||' '||typeof(d)||d||' '||typeof(e)||e||' '||typeof(f)||' '||g"
                        + "||' '||typeof(h)||h||' '||typeof(i)||i||' '||hex(j) FROM t").simpleQueryForString());
    }

    @Test
    public void unsupportedTypeIsRefused() {
        SqlBinder binder = new FrameworkSqlBinder(db.compileStatement("SELECT ?"));
        assertThrows(IllegalArgumentException.class, () -> new BoundQuery("SELECT ?", new Object[] {new Object()}).bindTo(binder));
    }
}

package db;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundQueryTest {
    @Test
    public void bindsEachArgumentType() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t(a, b, c, d, e, f, g, h, i, j)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        Object[] args = {null, 1L << 40, 3, (short) 4, (byte) 5, "x", 1.25, 1.5f, true, new byte[] {1, 2}};
        new BoundQuery("INSERT", args).bindTo(new FrameworkSqlBinder(insert));
        insert.executeInsert();
        Cursor row = db.rawQuery("SELECT typeof(a), b, c, d, e, f, g, h, typeof(i) || i, hex(j) FROM t", null);
        assertTrue(row.moveToFirst());
        assertEquals("null", row.getString(0));
        assertEquals(1L << 40, row.getLong(1));
        assertEquals(3, row.getLong(2));
        assertEquals(4, row.getLong(3));
        assertEquals(5, row.getLong(4));
        assertEquals("x", row.getString(5));
        assertEquals(1.25, row.getDouble(6), 0);
        assertEquals(1.5, row.getDouble(7), 0);
        assertEquals("integer1", row.getString(8));
        assertEquals("0102", row.getString(9));
        row.close();
        db.close();
    }

    @Test
    public void unsupportedTypeIsRefused() {
        SqlBinder binder = new FrameworkSqlBinder(SQLiteDatabase.create(null).compileStatement("SELECT ?"));
        assertThrows(IllegalArgumentException.class, () -> new BoundQuery("SELECT ?", new Object[] {new Object()}).bindTo(binder));
    }
}

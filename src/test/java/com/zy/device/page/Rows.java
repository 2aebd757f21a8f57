/*
 * Backs content queries in tests with an in-memory table. Rows are put per uri, and any query on a
 * registered authority returns those rows shaped to the projection asked for. serve resets the
 * table and registers the provider, put adds rows, and settle pumps the main looper so loaders and
 * worker threads can deliver. Inserts, updates and deletes change nothing.
 */
package com.zy.device.page;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test provider (media store, contacts, call log): any query gets the rows put for its uri. */
public class Rows extends ContentProvider {
    /**
     * Static and shared by every registered authority. It is keyed by the full uri string, so a
     * query must use exactly the uri its rows were put under.
     */
    static final Map<String, List<Map<String, Object>>> ROWS = new HashMap<>();

    static void serve(String... authorities) {
        // Cleared first so rows from an earlier test are not served.
        ROWS.clear();
        for (String authority : authorities) {
            Robolectric.setupContentProvider(Rows.class, authority);
        }
    }

    /** One row: column, value, column, value... */
    static void put(Uri uri, Object... columnsAndValues) {
        Map<String, Object> row = new HashMap<>();
        // An odd number of arguments throws when the last column has no value.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        ROWS.computeIfAbsent(uri.toString(), k -> new ArrayList<>()).add(row);
    }

    /** Runs the main looper until done holds (loaders and worker threads post their results). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about three seconds, with no failure on timeout. The final
        // idle runs anything posted just as done became true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // projection must not be null; selection, args and sort are ignored.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : ROWS.getOrDefault(uri.toString(), Collections.emptyList())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column the row lacks gives null, and a uri with no rows gives an empty cursor.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

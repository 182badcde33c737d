/*
 * Keeps scanned QR results in a SQLite table of auto-numbered rows, each holding the scanned text
 * and the time string passed in. addScan inserts a row. loadHistory replaces ViewHistoryActivity's
 * static lists with every row in insertion order. deleteByTime removes rows by their time text.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode.ViewHistoryActivity;

/**
 * SQLite store of scanned QR results, each row its text and the date string it was scanned at.
 */
public class ScanHistoryStore extends SQLiteOpenHelper {

    private static final String TABLE = "scans";

    public ScanHistoryStore(Context context) {
        super(context, "scan_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, details TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addScan(String details, String date) {
        ContentValues values = new ContentValues();
        values.put("details", details);
        values.put("time", date);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Fills ViewHistoryActivity's lists, one index per scan, and sets its flag: 0 with history, 1
     * without.
     */
    public void loadHistory() {
        ViewHistoryActivity.urlHistory = new ArrayList<>();
        ViewHistoryActivity.scanTimes = new ArrayList<>();
        // Ordering by id returns rows in the order they were inserted, so index i in both lists
        // refers to the same scan.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"details", "time"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            ViewHistoryActivity.urlHistory.add(cursor.getString(0));
            ViewHistoryActivity.scanTimes.add(cursor.getString(1));
        }
        cursor.close();
        ViewHistoryActivity.historyEmptyFlag = ViewHistoryActivity.urlHistory.isEmpty() ? 1 : 0;
    }

    public void deleteByTime(String time) {
        // Every row whose time text equals the argument is deleted, so two scans stored with the
        // same time are removed together.
        getWritableDatabase().delete(TABLE, "time = ?", new String[]{time});
    }
}

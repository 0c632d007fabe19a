/*
 * Keeps translation history in one SQLite table behind a single shared instance. initDbHelp
 * creates the open helper that every other method dereferences, so calling add, searchAll or a
 * delete first throws a NullPointerException. add stores a bean's fields under the column names
 * while the database assigns id, and searchAll rebuilds beans by column position. Rows are removed
 * either by historyID or all at once.
 */
package com.drarovia.sltranslate.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The translation history in SQLite; initDbHelp must run before the other calls.
 */
public class HistoryBeanSqlUtil {
    private static final HistoryBeanSqlUtil ourInstance = new HistoryBeanSqlUtil();
    private static final String TABLE = "history";
    private DbHelper mDbHelper;

    public static HistoryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private HistoryBeanSqlUtil() {
    }

    /**
     * Runs on every startInit; the helper of an earlier call is closed so its connection is not
     * left open.
     */
    public void initDbHelp(Context context) {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
        // Constructing the helper opens nothing; the file and the table are created on the first
        // get*Database call, through onCreate.
        mDbHelper = new DbHelper(context);
    }

    public void add(HistoryBean bean) {
        ContentValues values = new ContentValues();
        // id is left out so that AUTOINCREMENT assigns it; from and to are stored as fromText and
        // toText.
        values.put("historyID", bean.historyID);
        values.put("imgPath", bean.imgPath);
        values.put("type", bean.type);
        values.put("fromText", bean.from);
        values.put("toText", bean.to);
        values.put("time", bean.time);
        mDbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Every row, oldest first.
     */
    public List<HistoryBean> searchAll() {
        List<HistoryBean> list = new ArrayList<>();
        // A null projection selects every column in table order, which is the order the positional
        // getters below depend on; try-with-resources closes the cursor.
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                list.add(new HistoryBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
            }
        }
        return list;
    }

    public void delByID(String historyID) {
        // historyID is not unique in the schema, so every row that shares it is removed.
        mDbHelper.getWritableDatabase().delete(TABLE, "historyID = ?", new String[]{historyID});
    }

    public void delAll() {
        mDbHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, historyID TEXT,"
                    + " imgPath TEXT, type TEXT, fromText TEXT, toText TEXT, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

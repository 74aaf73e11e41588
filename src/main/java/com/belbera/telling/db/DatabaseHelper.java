/*
 * DatabaseHelper.get builds a new helper on the application context each time it is called.
 * SQLiteOpenHelper runs onCreate to create birth_table the first time openDatabase asks for a
 * writable database.
 */
package com.belbera.telling.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens telling.db, whose one table birth_table holds the saved names and birth dates.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "telling.db";
    /**
     * The version is 1 and onUpgrade is empty, so raising the version without adding upgrade steps
     * leaves birth_table unchanged.
     */
    private static final int DB_VERSION = 1;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DatabaseHelper get(Context context) {
        // Passing the application context means the helper never keeps a reference to an activity.
        return new DatabaseHelper(context.getApplicationContext());
    }

    public SQLiteDatabase openDatabase(Context context) {
        // getWritableDatabase creates the file and the table if they do not exist yet.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE birth_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, birth_day TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Opens a named SQLite file through SQLiteOpenHelper and runs raw SQL: execute writes through the
 * writable database, query returns a cursor from the readable one. onCreate and onUpgrade do
 * nothing, so tables must already exist.
 */
package com.SolsaNor.ThietKeNhaO.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDbHelper extends SQLiteOpenHelper {
    public FavoriteDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {}
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    public void execute(String s) {
       this.getWritableDatabase().execSQL(s);
    }
    public Cursor query(String s) {
        return this.getReadableDatabase().rawQuery(s,null);
    }

}

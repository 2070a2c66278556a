/*
 * Stores tasks in one SQLite table of the "Notes" database, with an auto-assigned id, a heading, a
 * priority and a done status. Each method opens the database through SQLiteOpenHelper, builds
 * ContentValues or a raw query from the column-name fields, and maps cursor rows to NoteItem
 * objects by column name. The same column-to-setter mapping appears in getNote and getAllNotes, so
 * a schema change must touch both.
 */
package com.velnomex.todos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    String TABLE_NOTES = "user_notes";
    String KEY_ID = "id";
    String HEADING = "heading";
    String PRIORITY = "taskPriority";
    String STATUS = "taskStatus";
    /**
     * IF NOT EXISTS lets onUpgrade rerun this statement on an existing database without error,
     * leaving the existing table and rows unchanged.
     */
    String CREATE_TABLE_USER_NOTES = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTES + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + HEADING + " VARCHAR(500)," + PRIORITY + " VARCHAR(1000)," + STATUS + " BOOLEAN(1000))";

    public DatabaseHelper(Context context) {
        // Version 2 is what triggers onUpgrade on a device whose database was created at a lower
        // version.
        super(context, "Notes", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_USER_NOTES);
    }

    public void createNote(NoteItem noteItem) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(HEADING, noteItem.getHeading());
        contentValues.put(PRIORITY, noteItem.getSelectedPriority());
        contentValues.put(STATUS, noteItem.getTaskStatus());
        sqLiteDatabase.insert(TABLE_NOTES, null, contentValues);

    }

    public void updateNote(NoteItem noteItem) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(HEADING, noteItem.getHeading());
        contentValues.put(PRIORITY, noteItem.getSelectedPriority());
        contentValues.put(STATUS, noteItem.getTaskStatus());
        // Matches by id only; an id with no row updates nothing.
        sqLiteDatabase.update(TABLE_NOTES, contentValues, KEY_ID + "=" + noteItem.getId(), null);
    }

    public void deleteNote(Integer id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete(TABLE_NOTES, KEY_ID + "=" + id, null);
    }

    public NoteItem getNote(Integer id) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        NoteItem noteItem = new NoteItem();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NOTES + " WHERE " + KEY_ID + "=" + id, null);
        // With no matching row the cursor is empty and the returned NoteItem has no setter called
        // on it.
        if (cursor.moveToFirst()) {
            noteItem.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
            noteItem.setHeading(cursor.getString(cursor.getColumnIndex(HEADING)));
            noteItem.setSelectedPriority(cursor.getInt(cursor.getColumnIndex(PRIORITY)));
            noteItem.setTaskStatus(cursor.getInt(cursor.getColumnIndex(STATUS)));
        }
        cursor.close();
        return noteItem;
    }

    public ArrayList<NoteItem> getAllNotes() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<NoteItem> notes = new ArrayList<>();
        // No ORDER BY is given, so list order is whatever SQLite returns; the adapter sorts by
        // status anyway.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NOTES, null);
        if (cursor.moveToFirst()) {
            do {
                NoteItem noteItem = new NoteItem();
                noteItem.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                noteItem.setHeading(cursor.getString(cursor.getColumnIndex(HEADING)));
                noteItem.setSelectedPriority(cursor.getInt(cursor.getColumnIndex(PRIORITY)));
                noteItem.setTaskStatus(cursor.getInt(cursor.getColumnIndex(STATUS)));
                notes.add(noteItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return notes;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only reruns the create statement, so stored tasks survive an upgrade and no column is
        // added or changed.
        onCreate(db);
    }
}

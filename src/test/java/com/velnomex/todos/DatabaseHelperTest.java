/*
 * Checks DatabaseHelper on its own: a stored task reads back by id, an unknown id yields an empty
 * item, and a database left at version 1 without the table still accepts notes. The static note
 * helper is shared with the activity tests.
 */
package com.velnomex.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    Context context = RuntimeEnvironment.getApplication();

    /**
     * The id is left unset; tests read it back after storing.
     */
    static NoteItem note(String heading, Integer priority, int status) {
        NoteItem item = new NoteItem();
        item.setHeading(heading);
        item.setSelectedPriority(priority);
        item.setTaskStatus(status);
        return item;
    }

    @Test
    public void savedTaskReadsBackAndUnknownIdGivesEmptyItem() {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // Stored with a null priority, which reads back as 0.
        databaseHelper.createNote(note(" buy milk ", null, 0));

        ArrayList<NoteItem> all = databaseHelper.getAllNotes();
        assertEquals(1, all.size());
        NoteItem first = databaseHelper.getNote(all.get(0).getId());
        assertEquals(all.get(0).getId(), first.getId());
        assertEquals(" buy milk ", first.getHeading());
        assertEquals(Integer.valueOf(0), first.getSelectedPriority());
        assertEquals(Integer.valueOf(0), first.getTaskStatus());

        // An unknown id gives an item with null fields rather than a null result.
        NoteItem unknown = databaseHelper.getNote(999);
        assertNull(unknown.getId());
        assertNull(unknown.getHeading());
        assertNull(unknown.getSelectedPriority());
    }

    @Test
    public void versionOneDatabaseWithoutTableGetsItOnUpgrade() {
        // The file name is the one DatabaseHelper opens.
        File file = context.getDatabasePath("Notes");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // An empty database marked version 1 has no table; createNote below works only if opening
        // it as DatabaseHelper creates the table.
        old.setVersion(1);
        old.close();

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.createNote(note("after upgrade", 2, 0));
        assertEquals("after upgrade", databaseHelper.getAllNotes().get(0).getHeading());
    }
}

/*
 * Opens the modify screen on a single stored task and checks what saving writes back. Each test
 * stores one note, launches the screen with that note's id, edits the title and taps save.
 */
package com.velnomex.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityModifyTest {

    DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * The note is the only one stored, so get(0) is its id; it is passed as an int extra, as
     * ActivityMain does.
     */
    ActivityModify open(int status) {
        databaseHelper.createNote(DatabaseHelperTest.note("old title", 1, status));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityModify.class);
        intent.putExtra("id", (int) databaseHelper.getAllNotes().get(0).getId());
        return Robolectric.buildActivity(ActivityModify.class, intent).setup().get();
    }

    NoteItem save(ActivityModify activity, String title) {
        ((EditText) activity.findViewById(R.id.modifyTitle)).setText(title);
        activity.findViewById(R.id.btn_modify).performClick();
        // Reads the single note back after the save tap, whether or not the save was accepted.
        return databaseHelper.getAllNotes().get(0);
    }

    @Test
    public void showsTaskAndKeepsItsPriorityWhenNoneIsTapped() {
        ActivityModify activity = open(0);
        assertEquals("old title", ((EditText) activity.findViewById(R.id.modifyTitle)).getText().toString());

        NoteItem saved = save(activity, "new title");
        assertEquals("new title", saved.getHeading());
        // No priority was tapped, so the stored priority 1 is kept.
        assertEquals(Integer.valueOf(1), saved.getSelectedPriority());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingKeepsADoneTaskDone() {
        // Saving must not reset a done task to open.
        assertEquals(Integer.valueOf(1), save(open(1), "new title").getTaskStatus());
    }

    @Test
    public void tappedPriorityIsStored() {
        ActivityModify activity = open(0);
        activity.findViewById(R.id.modify_3rdPriority).performClick();
        assertEquals(Integer.valueOf(3), save(activity, "old title").getSelectedPriority());
    }

    @Test
    public void blankTitleIsRefused() {
        // A blank title leaves the stored title unchanged and shows the same toast as the add
        // screen.
        assertEquals("old title", save(open(0), "  ").getHeading());
        assertEquals("Task title cann't be blank.", ShadowToast.getTextOfLatestToast());
    }
}

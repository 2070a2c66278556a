/*
 * Checks that the add screen stores a typed title with the tapped priority, refuses blank titles
 * and returns to the list on cancel.
 */
package com.velnomex.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddTest {

    /**
     * JUnit makes a new instance for each test, so every test drives its own freshly built screen.
     */
    ActivityAdd activity = Robolectric.buildActivity(ActivityAdd.class).setup().get();

    @Test
    public void addStoresTitleAsTypedWithTappedPriority() {
        ((EditText) activity.findViewById(R.id.etTitle)).setText(" buy milk ");
        // Priority 2 is the one the stored item must carry.
        activity.findViewById(R.id.IB_2ndPriority).performClick();
        activity.findViewById(R.id.IB_add).performClick();

        ArrayList<NoteItem> all = new DatabaseHelper(activity).getAllNotes();
        assertEquals(1, all.size());
        // The title is stored untrimmed, even though the blank check trims.
        assertEquals(" buy milk ", all.get(0).getHeading());
        assertEquals(Integer.valueOf(2), all.get(0).getSelectedPriority());
        assertEquals(Integer.valueOf(0), all.get(0).getTaskStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankTitleIsRefused() {
        ((EditText) activity.findViewById(R.id.etTitle)).setText("   ");
        activity.findViewById(R.id.IB_add).performClick();

        // The toast text, misspelling included, is matched exactly.
        assertEquals("Task title cann't be blank.", ShadowToast.getTextOfLatestToast());
        assertTrue(new DatabaseHelper(activity).getAllNotes().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelStartsMain() {
        activity.findViewById(R.id.IB_cancel).performClick();
        assertEquals(ActivityMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

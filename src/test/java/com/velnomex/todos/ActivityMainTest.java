/*
 * Drives the task list through Robolectric against the same database the activity opens. Rows are
 * set up through DatabaseHelper first, the list is launched past the first-run About screen, and
 * then taps, long presses and ticks are checked against both the drawn rows and the stored notes.
 * The helpers row, title, started and assertRow read the laid-out ListView children.
 */
package com.velnomex.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * Built on the application context, so it reads and writes the database the activity sees.
     */
    DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    void store(String... headings) {
        for (String heading : headings) {
            // Every note from this helper is open and has priority 2.
            databaseHelper.createNote(DatabaseHelperTest.note(heading, 2, 0));
        }
    }

    /** Launches the list past the welcome, which opens on a first launch only. */
    ActivityController<ActivityMain> launch() {
        // Must run before build; otherwise About is started first and getNextStartedActivity would
        // return it ahead of the intent under test.
        new PrefManager(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        return Robolectric.buildActivity(ActivityMain.class).setup();
    }

    static View row(ActivityMain activity, int position) {
        // Indexes laid-out children; the lists here are short enough that every row is laid out,
        // so child index equals list position.
        return ((ListView) activity.findViewById(R.id.lv_tasks)).getChildAt(position);
    }

    static TextView title(View row) {
        return row.findViewById(R.id.tv_list_item_title);
    }

    static String started(ActivityMain activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    void assertRow(View row, String heading, boolean done, int image) {
        assertEquals(heading, title(row).getText().toString());
        assertEquals(done, ((CheckBox) row.findViewById(R.id.taskStatus)).isChecked());
        // The strike-through bit must be set exactly when the task is done.
        assertEquals(done, (title(row).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        ImageView priority = row.findViewById(R.id.selected_priority);
        assertEquals(image, shadowOf(priority.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listsOpenTasksBeforeDoneOnes() {
        // Stored first yet expected last: open tasks come before done ones.
        databaseHelper.createNote(DatabaseHelperTest.note("done", 1, 1));
        databaseHelper.createNote(DatabaseHelperTest.note("open second", 2, 0));
        databaseHelper.createNote(DatabaseHelperTest.note("open third", 3, 0));

        ActivityMain activity = launch().get();
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_tasks)).getChildCount());
        assertRow(row(activity, 0), "open second", false, R.drawable.ic_priority_2nd_24dp);
        assertRow(row(activity, 1), "open third", false, R.drawable.ic_priority_3rd_24dp);
        assertRow(row(activity, 2), "done", true, R.drawable.ic_priority_1st_24dp);
    }

    @Test
    public void firstLaunchOpensAboutOnce() {
        // No flag is set here, so this launch counts as the first and starts About; the second
        // launch finds the flag cleared.
        ActivityMain first = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(ActivityAbout.class.getName(), started(first));

        ActivityMain second = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void tapOpensModifyAndListShowsChangeOnReturn() {
        store("first", "second");
        ActivityController<ActivityMain> controller = launch();
        ActivityMain activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_tasks);
        list.performItemClick(row(activity, 1), 1, 1);

        Intent modify = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityModify.class.getName(), modify.getComponent().getClassName());
        // The extra must be the id of the second note in getAllNotes order, the same order the
        // rows show.
        assertEquals((int) databaseHelper.getAllNotes().get(1).getId(), modify.getIntExtra("id", 0));

        NoteItem changed = DatabaseHelperTest.note("changed", 2, 0);
        changed.setId(modify.getIntExtra("id", 0));
        // Pausing, writing and resuming stands in for a return from the modify screen; onResume
        // reloads the list.
        controller.pause();
        databaseHelper.updateNote(changed);
        controller.resume();
        // Lets the list lay out rows from the new adapter before they are read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("changed", title(row(activity, 1)).getText().toString());
    }

    @Test
    public void longPressDeletesTask() {
        store("keep", "delete");
        ActivityMain activity = launch().get();
        row(activity, 1).performLongClick();
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(1, databaseHelper.getAllNotes().size());
        assertEquals("keep", databaseHelper.getAllNotes().get(0).getHeading());
        // The deleted row is gone from both the database and the drawn list.
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_tasks)).getChildCount());
    }

    @Test
    public void tickingStoresStatusAndStrikesTitle() {
        store("task");
        ActivityMain activity = launch().get();
        View row = row(activity, 0);
        int flags = title(row).getPaintFlags();

        // One tap stores status 1 and strikes the title on the same row view, with no reload
        // needed.
        row.findViewById(R.id.taskStatus).performClick();
        assertEquals(Integer.valueOf(1), databaseHelper.getAllNotes().get(0).getTaskStatus());
        assertEquals(flags | Paint.STRIKE_THRU_TEXT_FLAG, title(row).getPaintFlags());

        row.findViewById(R.id.taskStatus).performClick();
        assertEquals(Integer.valueOf(0), databaseHelper.getAllNotes().get(0).getTaskStatus());
        // Unticking clears only the strike bit, restoring the original flags.
        assertEquals(flags, title(row).getPaintFlags());
    }

    @Test
    public void tickedTaskIsRedrawnDoneAfterOpenOnes() {
        store("first", "second");
        ActivityMain activity = launch().get();
        row(activity, 0).findViewById(R.id.taskStatus).performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertRow(row(activity, 0), "second", false, R.drawable.ic_priority_2nd_24dp);
        // Once redrawn, the ticked task moves below the open one and keeps its priority image.
        assertRow(row(activity, 1), "first", true, R.drawable.ic_priority_2nd_24dp);
    }

    @Test
    public void addAndAboutButtonsStartTheirScreens() {
        ActivityMain activity = launch().get();
        activity.findViewById(R.id.btn_add).performClick();
        // Each started call consumes one intent, so the About check sees only the second click.
        assertEquals(ActivityAdd.class.getName(), started(activity));
        activity.findViewById(R.id.btn_about).performClick();
        assertEquals(ActivityAbout.class.getName(), started(activity));
    }
}

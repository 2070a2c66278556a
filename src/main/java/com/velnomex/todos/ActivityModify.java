/*
 * Edits an existing task whose id arrives as the "id" intent extra: the stored row is loaded once,
 * its title fills the text field and its priority seeds modifyPriority. Priority buttons overwrite
 * that field, and the save button writes the title, the priority and the status as first loaded
 * back under the same id, then closes. The captured note object is reused on save, so a status
 * change made elsewhere while this screen is open is overwritten.
 */
package com.velnomex.todos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

public class ActivityModify extends AppCompatActivity {

    EditText modifyTitle;
    Integer id;
    Integer modifyPriority;
    DatabaseHelper databaseHelper;
    ImageButton btn_modify;
    ImageButton btn_cancel;
    ImageButton modify_priority_1st;
    ImageButton modify_priority_2nd;
    ImageButton modify_priority_3rd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);

        modifyTitle = findViewById(R.id.modifyTitle);
        btn_modify = findViewById(R.id.btn_modify);
        btn_cancel = findViewById(R.id.btn_cancel);
        databaseHelper = new DatabaseHelper(this);
        // A missing extra gives 0, which no AUTOINCREMENT key takes, so getNote then returns a
        // NoteItem on which it called no setters.
        id = getIntent().getIntExtra("id", 0);
        modify_priority_1st = findViewById(R.id.modify_1stPriority);
        modify_priority_2nd = findViewById(R.id.modify_2ndPriority);
        modify_priority_3rd = findViewById(R.id.modify_3rdPriority);

        final NoteItem note = databaseHelper.getNote(id);
        modifyTitle.setText(note.getHeading());
        // Seeding from the stored value means saving without pressing a priority button keeps the
        // old priority.
        modifyPriority = note.selectedPriority;

        modify_priority_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityModify.this, "1st Priority Selected.", Toast.LENGTH_LONG).show();
                modifyPriority = 1;
            }
        });

        modify_priority_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityModify.this, "2nd Priority Selected.", Toast.LENGTH_SHORT).show();
                modifyPriority = 2;
            }
        });

        modify_priority_3rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityModify.this, "3rd Priority Selected.", Toast.LENGTH_SHORT).show();
                modifyPriority = 3;
            }
        });

        btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyTitle.getText().toString().trim().equals("")) {
                    Toast.makeText(ActivityModify.this, "Task title cann't be blank.", Toast.LENGTH_LONG).show();
                } else {
                    NoteItem item = new NoteItem();
                    item.setId(id);
                    item.setHeading(modifyTitle.getText().toString());
                    item.setSelectedPriority(modifyPriority);
                    // Status is copied from the row as loaded in onCreate, so editing here never
                    // changes whether the task is marked done.
                    item.setTaskStatus(note.getTaskStatus());
                    databaseHelper.updateNote(item);
                    ActivityModify.this.finish();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new ActivityMain instead of finishing, leaving this screen on the back
                // stack.
                Intent goBack = new Intent(ActivityModify.this, ActivityMain.class);
                startActivity(goBack);
            }
        });
    }
}

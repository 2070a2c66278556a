/*
 * Collects a task title and an optional priority of 1, 2 or 3, then stores a new task through
 * DatabaseHelper. Each priority button only overwrites the shared addPriority field, so the last
 * one pressed wins; the save button reads that field and the title together, writes the row and
 * closes the screen.
 */
package com.velnomex.todos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

public class ActivityAdd extends AppCompatActivity {

    EditText taskTitle;
    ImageButton ok;
    ImageButton cancel;
    DatabaseHelper databaseHelper;
    ImageButton Priority_1st;
    ImageButton Priority_2nd;
    ImageButton Priority_3rd;
    /**
     * Stays null until a priority button is pressed, and is passed to the new item as it stands.
     */
    Integer addPriority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        taskTitle = findViewById(R.id.etTitle);

        ok = findViewById(R.id.IB_add);
        cancel = findViewById(R.id.IB_cancel);
        databaseHelper = new DatabaseHelper(this);

        Priority_1st = findViewById(R.id.IB_1stPriority);
        Priority_2nd = findViewById(R.id.IB_2ndPriority);
        Priority_3rd = findViewById(R.id.IB_3rdPriority);

        Priority_1st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityAdd.this, "1st Priority Selected.", Toast.LENGTH_SHORT).show();
                addPriority = 1;
            }
        });

        Priority_2nd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityAdd.this, "2nd Priority Selected.", Toast.LENGTH_SHORT).show();
                addPriority = 2;
            }
        });

        Priority_3rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityAdd.this, "3rd Priority Selected.", Toast.LENGTH_SHORT).show();
                addPriority = 3;
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a title of only spaces is rejected too, but the heading stored
                // below is the untrimmed text, so surrounding spaces are kept.
                if (taskTitle.getText().toString().trim().equals("")) {
                    Toast.makeText(ActivityAdd.this, "Task title cann't be blank.", Toast.LENGTH_LONG).show();
                } else {
                    final NoteItem item = new NoteItem();
                    item.setHeading(taskTitle.getText().toString());
                    item.setSelectedPriority(addPriority);
                    // No id or task status is set here; the table's AUTOINCREMENT key assigns the
                    // id on insert.
                    databaseHelper.createNote(item);
                    ActivityAdd.this.finish();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh ActivityMain rather than finishing, so this screen stays on the
                // back stack below it.
                Intent goTo = new Intent(ActivityAdd.this, ActivityMain.class);
                startActivity(goTo);
            }
        });
    }
}

/*
 * Wires the task list to DatabaseHelper and the other screens. onCreate finds the views, makes one
 * DatabaseHelper and registers the listeners, but loads no data; onResume calls loadTasks, which
 * runs after onCreate and on every return, so notes is filled before any row can be tapped. The
 * notes field is the state the listeners share with loadTasks: tap and long-press read notes by
 * row position, and the long press writes to the database and then calls loadTasks again.
 */
package com.velnomex.todos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Launcher screen: lists every task and leads to the add, modify and about screens. A tap on a row
 * edits its task and a long press deletes it. The first launch opens the about screen once.
 */
public class ActivityMain extends AppCompatActivity {

    ListView taskList;
    Button addButton;
    Button aboutButton;
    DatabaseHelper databaseHelper;
    /**
     * Replaced on each loadTasks call and handed to the adapter, so positions from the listeners
     * index the same list the adapter draws.
     */
    ArrayList<NoteItem> notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        taskList = findViewById(R.id.lv_tasks);
        addButton = findViewById(R.id.btn_add);
        aboutButton = findViewById(R.id.btn_about);
        databaseHelper = new DatabaseHelper(this);

        PrefManager prefManager = new PrefManager(this);
        if (prefManager.isFirstTimeLaunch()) {
            // The flag is cleared before About starts, so a later onCreate in any session skips
            // it.
            prefManager.setFirstTimeLaunch(false);
            startActivity(new Intent(ActivityMain.this, ActivityAbout.class));
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMain.this, ActivityAdd.class));
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMain.this, ActivityAbout.class));
            }
        });
        // The adapter sorts notes in place as it draws, so a row's position indexes notes as shown.
        taskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Intent modify = new Intent(ActivityMain.this, ActivityModify.class);
                // getId returns an Integer, which is unboxed to an int extra; ActivityModify is
                // opened with it and tests read it with getIntExtra.
                modify.putExtra("id", (int) notes.get(position).getId());
                startActivity(modify);
            }
        });
        taskList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
                databaseHelper.deleteNote(notes.get(position).getId());
                // Without the reload the deleted row would stay on screen and notes would still
                // hold it, so the next tap could open a task that no longer exists.
                loadTasks();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time the list comes back, so changes made on the other screens show.
        loadTasks();
    }

    void loadTasks() {
        notes = databaseHelper.getAllNotes();
        // A fresh adapter is built each time rather than the old one being notified.
        taskList.setAdapter(new CustomArrayAdaptor(this, R.layout.list_item, notes));
    }
}

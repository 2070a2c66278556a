/*
 * Renders tasks in a list, one row per NoteItem, showing the heading, a done checkbox and a
 * priority icon. Each getView call sorts the shared objects list by task status before reading the
 * item at its position, so open tasks (0) come before done ones (1). Toggling a checkbox writes
 * the whole item back through DatabaseHelper with the new status, updates the in-memory item and
 * asks the list to redraw, which sorts it again.
 */
package com.velnomex.todos;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CustomArrayAdaptor extends ArrayAdapter<NoteItem> {

    /**
     * Same list instance passed to the ArrayAdapter superclass, so sorting it here also reorders
     * what the adapter reports.
     */
    ArrayList<NoteItem> objects;
    Context context;
    int resource;
    DatabaseHelper databaseHelper;

    public CustomArrayAdaptor(Context context, int resource, ArrayList<NoteItem> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
        databaseHelper = new DatabaseHelper(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final Holder holder;
        View row = view;

        // Inflating and the three findViewById lookups happen only for new rows; recycled rows
        // reuse the Holder stored in their tag.
        if (row == null) {
            holder = new Holder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            row = layoutInflater.inflate(resource, null);
            holder.heading = row.findViewById(R.id.tv_list_item_title);
            holder.checkBox = row.findViewById(R.id.taskStatus);
            holder.finalPriority = row.findViewById(R.id.selected_priority);
            row.setTag(holder);
        } else
            holder = (Holder) row.getTag();

        // Collections.sort is stable, so tasks with equal status keep their load order; with
        // statuses 1, 0, 1, 0 the list becomes 0, 0, 1, 1 and the first two rows show the open
        // tasks.
        Collections.sort(objects, new Comparator<NoteItem>() {
            @Override
            public int compare(NoteItem o1, NoteItem o2) {

                return o1.getTaskStatus().compareTo(o2.getTaskStatus());
            }
        });

        // Detach the listener of a recycled row so restoring the state does not update its previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        if (objects.get(position).getTaskStatus() == 1) {
            holder.checkBox.setChecked(true);
            holder.heading.setPaintFlags(holder.heading.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.checkBox.setChecked(false);
            holder.heading.setPaintFlags(holder.heading.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }


        // A priority other than 1, 2 or 3 sets no image, so a recycled row keeps the icon it
        // showed before.
        if (objects.get(position).getSelectedPriority() == 1) {
            holder.finalPriority.setImageResource(R.drawable.ic_priority_1st_24dp);
        } else if (objects.get(position).getSelectedPriority() == 2) {
            holder.finalPriority.setImageResource(R.drawable.ic_priority_2nd_24dp);
        } else if (objects.get(position).getSelectedPriority() == 3) {
            holder.finalPriority.setImageResource(R.drawable.ic_priority_3rd_24dp);
        }

        holder.heading.setText(objects.get(position).getHeading());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new NoteItem is filled from the row's item rather than changing that item in
                // place, and the update writes heading, priority and status for that id.
                NoteItem noteItem = new NoteItem();
                if (isChecked) {
                    holder.heading.setPaintFlags(holder.heading.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    noteItem.setId(objects.get(position).getId());
                    noteItem.setHeading(objects.get(position).getHeading());
                    noteItem.setSelectedPriority(objects.get(position).getSelectedPriority());
                    noteItem.setTaskStatus(1);
                    databaseHelper.updateNote(noteItem);
                } else {
                    holder.heading.setPaintFlags(holder.heading.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    noteItem.setId(objects.get(position).getId());
                    noteItem.setHeading(objects.get(position).getHeading());
                    noteItem.setSelectedPriority(objects.get(position).getSelectedPriority());
                    noteItem.setTaskStatus(0);
                    databaseHelper.updateNote(noteItem);
                }
                // The shown item takes the new status too, and the rows are redrawn in the order
                // that getView sorts, so each row's position still points at its own item.
                objects.get(position).setTaskStatus(noteItem.getTaskStatus());
                notifyDataSetChanged();
            }
        });
        return row;
    }

    /**
     * Caches a row's child views so they are looked up once per inflated row.
     */
    static class Holder {
        TextView heading;
        CheckBox checkBox;
        ImageView finalPriority;
    }
}

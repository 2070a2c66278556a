/*
 * Carries one task between the screens and DatabaseHelper as plain getters and setters. Its boxed
 * fields stay null until set; DatabaseHelperTest shows that getNote on an unknown id returns an
 * item whose id, heading and priority are all null.
 */
package com.velnomex.todos;

/**
 * One task as the screens and DatabaseHelper pass it around. The status is 0 for an open task and
 * 1 for a done one, and a new item starts open.
 */
public class NoteItem {

    /**
     * Left null on a new item; the screens and tests get ids from items read back through
     * DatabaseHelper.
     */
    Integer id;
    String heading;
    /**
     * The screens use 1 to 3, each with its own drawable; a null stored here reads back as 0.
     */
    Integer selectedPriority;
    Integer taskStatus = 0;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public Integer getSelectedPriority() {
        return selectedPriority;
    }

    public void setSelectedPriority(Integer selectedPriority) {
        this.selectedPriority = selectedPriority;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }
}

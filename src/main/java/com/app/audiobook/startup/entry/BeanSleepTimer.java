/*
 * Value object for one row of the sleep-timer list; only the selected flag can change after
 * construction.
 */
package com.app.audiobook.startup.entry;

/**
 * One sleep-timer choice: its stored index, the label shown, the delay in milliseconds (0 means
 * off) and whether it is the checked row.
 */
public class BeanSleepTimer {
    private int index;
    private String title;
    private long timer;
    private boolean selected;

    public BeanSleepTimer(int index, String title, long timer, boolean selected) {
        this.index = index;
        this.title = title;
        this.timer = timer;
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public long getTimer() {
        return timer;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Touches only this row; nothing here unselects the other choices.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

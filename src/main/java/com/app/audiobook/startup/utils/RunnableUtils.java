/*
 * Collects Runnables in a list and later posts all of them at once to a Handler, newest first. The
 * list is only a holding area, and nothing runs until run() is called.
 */
package com.app.audiobook.startup.utils;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RunnableUtils {

    private List<Runnable> runnables;
    private Handler mHandler;
    private static RunnableUtils instance;

    public static RunnableUtils getInstance() {
        if (instance == null) {
            instance = new RunnableUtils();
        }
        return instance;
    }

    public RunnableUtils() {
        // Handler() binds to the Looper of the constructing thread, so the first getInstance()
        // call decides where posted tasks run; a thread without a Looper makes it throw.
        mHandler = new Handler();
        runnables = new ArrayList<Runnable>();
    }

    public void addRunnable(Runnable runnable) {
        runnables.add(runnable);
    }

    public void removeRunnable(Runnable runnable) {
        runnables.remove(runnable);
    }

    public void removeRunnable(int index) {
        runnables.remove(index);
    }

    public Runnable getRunnable(int index) {
        return runnables.get(index);
    }

    public Runnable getLatestRunnable() {
        return runnables.get(runnables.size() - 1);
    }

    public Runnable getFirstRunnable() {
        return runnables.get(0);
    }

    public void clear() {
        runnables.clear();
    }

    public void run() {
        // the list shrinks while posting, so the count is taken up front
        final int len = this.size();
        for (int i = 0; i < len; i++) {
            // Taking the last element each time posts in reverse order: after adding A, B and C,
            // the Handler runs C, then B, then A.
            Runnable runnable = getLatestRunnable();
            runnables.remove(runnable);
            mHandler.post(runnable);
        }
    }

    public int size() {
        return runnables.size();
    }

    public boolean isEmpty() {
        return runnables.isEmpty();
    }

    public boolean contains(Object o) {
        return runnables.contains(o);
    }

    public Iterator<Runnable> iterator() {
        return runnables.iterator();
    }

}

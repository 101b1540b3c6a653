/*
 * Keeps a single persistent play queue of BeanMusic items, with a current position and repeat and
 * shuffle flags. The constructor reads everything back from a private SharedPreferences file. Each
 * list or position change rewrites the list as JSON, together with the position, through save().
 * The two flags are stored under their own keys, and only the toggle methods write them.
 * Navigation moves mPosition and wraps at either end, getMusic() resolves the position to an item,
 * and DEFAULT_POSITION (-1) marks "no current item".
 */
package com.app.audiobook.startup.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.audiobook.startup.entry.player.BeanMusic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class PlayList {
    /**
     * Name of the SharedPreferences file; the four constants below are keys inside it.
     */
    private final String FILE_TAG = "TAG_MUSIC_PLAYER_LIST";
    private final String FILE_PLAY_LIST = "SAVE_FROM_MUSIC_PLAYER_LIST";
    private final String FILE_POSITION = "FILE_POSITION";
    private final String FILE_REPEAT = "FILE_REPEAT";
    private final String FILE_SHUFFLE = "FILE_SHUFFLE";

    public static final int DEFAULT_POSITION = -1;

    private static PlayList instance;

    private Gson gson;
    private ArrayList<BeanMusic> mArray = new ArrayList<>();
    private SharedPreferences prefs;
    private Context context;
    private int mPosition = DEFAULT_POSITION;
    private boolean bRepeat;
    private boolean bShuffle;

    public static PlayList newInstance(Context context) {
        instance = new PlayList(context);
        return instance;
    }

    /**
     * Creates the shared instance lazily; later calls ignore the context they pass, while
     * newInstance replaces the instance and reloads from preferences.
     */
    public static PlayList getInstance(Context context) {
        if (instance == null) {
            instance = newInstance(context);
        }
        return instance;
    }

    /**
     * No bounds check, so an invalid position throws IndexOutOfBoundsException.
     */
    public BeanMusic getMusic(int position) {
        return mArray.get(position);
    }

    public BeanMusic getMusic() {
        BeanMusic result = null;
        // The position is restored separately from the list, so it is checked against the current
        // size; -1 or a stale index yields null.
        if (mArray.size() > 0 && getPosition() >= 0 && getPosition() < mArray.size()) {
            result = mArray.get(mPosition);
        }
        return result;
    }

    public int moveToFirst() {
        if (mArray.isEmpty()) {
            setPosition(DEFAULT_POSITION);
        } else {
            setPosition(0);
        }
        save();
        return mPosition;
    }

    public int moveToLast() {
        if (mArray.isEmpty()) {
            setPosition(DEFAULT_POSITION);
        } else {
            setPosition(mArray.size() - 1);
        }
        save();
        return mPosition;
    }

    public int moveToEnd() {
        if (mArray.isEmpty()) {
            setPosition(DEFAULT_POSITION);
        } else {
            setPosition(mArray.size() - 1);
        }
        save();
        return mPosition;
    }

    public int moveToNext() {
        if (mArray.isEmpty()) {
            setPosition(DEFAULT_POSITION);
            return getPosition();
        }
        // Shuffle picks any index in 0..size-1, which can be the current one again.
        if (bShuffle) {
            Random random = new Random();
            mPosition = random.nextInt(mArray.size());
        } else {
            // Sequential mode wraps: with 3 items, position 2 goes to 0, and position -1 becomes 0
            // through the increment.
            if (mArray.size() - 1 <= mPosition) {
                setPosition(0);
            } else mPosition++;
        }
        save();
        return mPosition;
    }

    public int moveToPrev() {
        if (mArray.isEmpty()) {
            setPosition(DEFAULT_POSITION);
            return getPosition();
        }
        // Wraps backward: position 0 or -1 goes to the last index, and shuffle is not applied
        // here.
        if (mPosition <= 0) {
            setPosition(mArray.size() - 1);
        } else mPosition--;
        save();
        return mPosition;
    }

    public boolean hasBeforeIndex() {
        // True for positions 1..size-1, meaning a previous item exists without wrapping.
        return mPosition > 0 && mPosition <= mArray.size() - 1;
    }

    public boolean hasNextIndex() {
        // True for 0..size-2; with 3 items, only positions 0 and 1 have a next item.
        return mPosition >= 0 && mPosition <= mArray.size() - 2;
    }

    private BeanMusic convertToInfo(String stringValue) {
        return gson.fromJson(stringValue, BeanMusic.class);
    }

    private String convertToString(BeanMusic value) {
        return gson.toJson(value, BeanMusic.class);
    }

    /**
     * gson and prefs must be set before load(), which uses both; setRepeat and setShuffle here
     * only set the fields without writing back.
     */
    private PlayList(Context context) {
        this.context = context;
        gson = new Gson();
        prefs = context.getSharedPreferences(FILE_TAG, Context.MODE_PRIVATE);
        load();
        setRepeat(loadRepeat());
        setShuffle(loadShuffle());
    }

    public void add(BeanMusic value) {
        add(value, true);
    }

    /**
     * Passing false defers persistence, so callers can add many items and call save() once.
     */
    public void add(BeanMusic value, boolean isUpdateFile) {
        mArray.add(value);
        if (isUpdateFile) {
            save();
        }
    }

    public void remove(int index) {
        mArray.remove(index);
        // The position is reset only when the list becomes empty; otherwise it keeps its numeric
        // value.
        if (mArray.size() <= 0) mPosition = DEFAULT_POSITION;
        save();
    }

    public void toggleRepeat() {
        setRepeat(!isRepeat());
        saveRepeat();
    }

    public void toggleShuffle() {
        setShuffle(!isShuffle());
        saveShuffle();
    }

    public void remove(BeanMusic value) {
        // The break is required, because removing from mArray inside the for-each would make the
        // next iteration throw ConcurrentModificationException; only the first item with a
        // matching id is removed.
        for (BeanMusic v : mArray) {
            if (value.getId() == v.getId()) {
                mArray.remove(v);
                break;
            }
        }
        save();
    }

    public void clear() {
        mArray.clear();
        // Resets the position to 0 rather than DEFAULT_POSITION; getMusic() still returns null
        // while the list is empty.
        mPosition = 0;
        save();
    }


    public void save() {
        Type type = new TypeToken<ArrayList<BeanMusic>>() {

        }.getType();

        String playListString = gson.toJson(mArray, type);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(FILE_PLAY_LIST, playListString);
        prefsEditor.putInt(FILE_POSITION, mPosition);
        // commit() writes synchronously on the calling thread, so every mutating call blocks until
        // the file is written.
        prefsEditor.commit();
    }

    public void save(ArrayList<BeanMusic> mArray) {
        // setPlayList already copies and saves the list; the lines after it write the argument
        // again, serialized with the plain ArrayList type.
        setPlayList(mArray);
        String playListString = gson.toJson(mArray, ArrayList.class);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(FILE_PLAY_LIST, playListString);
        prefsEditor.putInt(FILE_POSITION, mPosition);
        prefsEditor.commit();
    }

    public ArrayList<BeanMusic> load() {
        Type type = new TypeToken<ArrayList<BeanMusic>>() {

        }.getType();

        ArrayList<BeanMusic> songs;
        String playListString = prefs.getString(FILE_PLAY_LIST, "");

        songs = gson.fromJson(playListString, type);
        // When nothing is stored, or parsing yields null, the queue starts as an empty list.
        if (songs == null) {
            songs = new ArrayList<BeanMusic>();
        }
        mArray = new ArrayList<BeanMusic>(songs);
        mPosition = prefs.getInt(FILE_POSITION, DEFAULT_POSITION);
        return songs;
    }

    private boolean loadRepeat() {
        return prefs.getBoolean(FILE_REPEAT, false);
    }

    private boolean loadShuffle() {
        return prefs.getBoolean(FILE_SHUFFLE, false);
    }

    private void saveRepeat() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(FILE_REPEAT, isRepeat());
        prefsEditor.commit();
    }

    private void saveShuffle() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(FILE_SHUFFLE, isShuffle());
        prefsEditor.commit();
    }

    public ArrayList<BeanMusic> getPlayList() {
        // Returns the live list; changes made through it are persisted only at the next save().
        return mArray;
    }

    public void setPlayList(ArrayList<BeanMusic> mArray) {
        // Copies the argument, so later changes to the caller's list don't affect the queue.
        this.mArray = new ArrayList<BeanMusic>(mArray);
        save();
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
        save();
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean isRepeat() {
        return bRepeat;
    }

    public boolean isShuffle() {
        return bShuffle;
    }

    public void setRepeat(boolean bRepeat) {
        this.bRepeat = bRepeat;
    }

    public void setShuffle(boolean bShuffle) {
        this.bShuffle = bShuffle;
    }

    public int size() {
        return mArray.size();
    }
}

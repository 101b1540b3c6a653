// Stand-in for the Realm 3.x database (io.realm.Realm), whose native library does not load on the JVM:
// own code written from the app's callers. Data lives in memory only (RealmStore, one per Realm file
// path, shared by every Realm instance of the process); nothing is written to disk, so a new process
// starts empty. Like Realm: instances are cached per thread and reference counted, writes need a
// transaction (one writer at a time), copyToRealm copies and honours @PrimaryKey, copyFromRealm
// returns a detached copy. RealmResults of a thread with a Looper see other commits at the next turn
// of that Looper; executeTransactionAsync runs the transaction at once on the caller's thread and
// posts OnSuccess/OnError to the caller's Looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static final String TAG = "Realm";

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> CACHE = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    private static final List<Realm> OPEN = new ArrayList<>();

    final RealmStore store;
    private final Thread thread;
    private final Handler handler;
    private int refCount;
    private boolean refreshPosted;
    /** The store version this instance's RealmResults show. */
    volatile long visibleVersion;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmStore store) {
        this.store = store;
        this.thread = Thread.currentThread();
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
        this.visibleVersion = store.version();
    }

    /**
     * Sets up Realm for an application. A call with the application already set up changes nothing;
     * a new application (a new process) gets a default configuration of its own.
     */
    public static synchronized void init(Context context) {
        // A null context ends in a NullPointerException here, where Realm rejects it with an
        // IllegalArgumentException.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Realm ignores every init after the first; this stub instead treats a different
        // application context as a new process, emptying every store and replacing any default
        // configuration set since.
        if (applicationContext != app) {
            // a new application is a new process: it starts with empty stores
            RealmStore.reset();
            applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration config;
        synchronized (Realm.class) {
            config = defaultConfiguration;
        }
        if (config == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        RealmStore store = RealmStore.open(config);
        Map<String, Realm> cache = CACHE.get();
        Realm realm = cache.get(config.getPath());
        if (realm == null || realm.store != store) {
            realm = new Realm(store);
            cache.put(config.getPath(), realm);
            synchronized (OPEN) {
                OPEN.add(realm);
            }
        }
        realm.refCount++;
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, store, clazz, false);
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkIfValid();
        if (store.inTransactionOnThisThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + store.path);
        }
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        if (!store.inTransactionOnThisThread()) {
            throw new IllegalStateException("Changes cannot be committed outside a transaction.");
        }
        store.commit();
        notifyCommit(store);
    }

    /**
     * Private in this stub; in Realm, cancelTransaction is public so callers can roll back their
     * own transaction.
     */
    private void cancelTransaction() {
        store.cancel();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (store.inTransactionOnThisThread()) {
                cancelTransaction();
            }
            throw e;
        }
        if (store.inTransactionOnThisThread()) {
            commitTransaction();
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Returns nothing here, unlike Realm, which returns a RealmAsyncTask that can cancel the
     * transaction.
     */
    public void executeTransactionAsync(Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if ((onSuccess != null || onError != null) && handler == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction with callback can only be called from a Looper thread.");
        }
        Throwable failure = null;
        try {
            executeTransaction(transaction);
        } catch (RuntimeException | Error e) {
            failure = e;
        }
        final Throwable error = failure;
        if (error != null && onError == null) {
            Log.e(TAG, "Async transaction failed", error);
        }
        if (error == null ? onSuccess == null : onError == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isClosed()) {
                    return;
                }
                if (error == null) {
                    onSuccess.onSuccess();
                } else {
                    onError.onError(error);
                }
            }
        });
    }

    // ---- objects ----

    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object.realmStore == store) {
            return object;
        }
        E copy = RealmStore.copy(object);
        store.insert(copy);
        return copy;
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (object.realmStore == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.copy(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkIfValid();
        store.checkInTransaction();
        store.clear(clazz);
    }

    // ---- life cycle ----

    @Override
    public void close() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (refCount <= 0) {
            return;
        }
        refCount--;
        if (refCount == 0) {
            if (store.inTransactionOnThisThread()) {
                cancelTransaction();
            }
            CACHE.get().remove(store.path);
            synchronized (OPEN) {
                OPEN.remove(this);
            }
        }
    }

    public boolean isClosed() {
        // Reads the count from any thread, while Realm throws IllegalStateException when isClosed
        // is called off the instance's own thread.
        return refCount <= 0;
    }

    // ---- internals ----

    void checkIfValid() {
        if (refCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** Lets every open instance on this store see the commit: at once without a Looper, else at its Looper's next turn. */
    private static void notifyCommit(RealmStore store) {
        List<Realm> open;
        synchronized (OPEN) {
            open = new ArrayList<>(OPEN);
        }
        for (Realm realm : open) {
            if (realm.store == store) {
                realm.scheduleRefresh();
            }
        }
    }

    private void scheduleRefresh() {
        if (handler == null) {
            visibleVersion = store.version();
            return;
        }
        synchronized (this) {
            if (refreshPosted) {
                return;
            }
            refreshPosted = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Realm.this) {
                    refreshPosted = false;
                }
                visibleVersion = store.version();
            }
        });
    }
}

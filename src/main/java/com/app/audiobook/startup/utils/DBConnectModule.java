/*
 * Static helpers that read and write the app's Realm records for downloaded products, their index
 * entries, library login records and favorites. Most methods take a Realm from the caller and
 * leave opening and closing to it. The two saveLoginDB overloads instead open the default Realm
 * themselves and close it after a synchronous transaction. Inserts and lookups pair on the same
 * fields: prodId for products and favorites, and pdId for index rows. The favorite add and delete
 * methods run asynchronously and report through one shared static listener, which each call
 * replaces, so their results arrive after the method has returned.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;

import com.app.audiobook.startup.base.Interface.OnDBInterfaceListener;
import com.app.audiobook.startup.entry.BeanFavoritesProductInfo;
import com.app.audiobook.startup.entry.database.DBFavoritesProductInfo;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class DBConnectModule {

    /**
     * Read when an async favorite transaction finishes rather than captured at call time. If a
     * second favorite call starts before the first completes, both outcomes go to the second
     * caller's listener.
     */
    static private OnDBInterfaceListener mDeleteFavoriteListener;
    /**
     * Held statically for other code to set and fetch through the accessor pair below; it stays
     * until it is replaced.
     */
    static private OnResultDBOperaionListener mRequestListener;


    public static void setOnResultDBOperationListener(OnResultDBOperaionListener listener) {
        mRequestListener = listener;
    }
    public static OnResultDBOperaionListener getOnResultDBOperationListener() {
        return mRequestListener;
    }

    /**
     * Callback contract that carries only success or error, with no result data.
     */
    public interface OnResultDBOperaionListener
    {
        public void onSuccess();
        public void onError();
    }


    /**
     * Asynchronous, so the product row may not exist yet when this returns, and a dbHasProductInfo
     * call right after it can still return false. Arguments reach DBProductInfo in a different
     * order than received: downloadStopDate moves to the last position, after the fixed state and
     * preListen.
     */
    public static void dbAddDownloadList(Realm realm, final int prodId, final String title, final String subTitle, final String author
            , final String publisher, final long downloadStopDate, final int prodType, final String usn
            , final int imageSize, final long downloadDate, final int preListen) {

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // -2: initial download state
                realm.copyToRealm(new DBProductInfo(prodId, title, subTitle, author, publisher, prodType, usn, imageSize, downloadDate
                        , -2, preListen, downloadStopDate));
            }
        });

    }

    /**
     * Synchronous, unlike dbAddDownloadList, so the row is committed before return and an
     * immediate dbHasProductIndex(realm, pdId) sees it. bkId is passed to DBIxInfo near the end,
     * after the music download fields, not in parameter order.
     */
    public static void dbAddDownloadIx(Realm realm, final String puId, final int bkId, final int pdId, final int clId
            , final String clUrl, final long ixExoDate, final long ixStopDate, final int clGst, final int clSize
            , final String clUsn, final long musicDownloadId, final int musicDownloadState
            , final String makerName, final int sortOrder) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(new DBIxInfo(puId, pdId, clId, clUrl, ixExoDate, ixStopDate, clGst, clUsn, clSize,
                                                musicDownloadId, musicDownloadState, bkId, makerName, sortOrder));
            }
        });

    }


    /**
     * Moves the pending login record from the WebUtils buffer into Realm, and returns without
     * touching Realm when no buffer is waiting.
     */
    public final static void saveLoginDB(final Context context) {

        final DBLibraryLoginInfo buffer = WebUtils.getBufferData();
        if (buffer == null)
            return;

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<DBLibraryLoginInfo> query = realm.where(DBLibraryLoginInfo.class);
                // Replaces by bpId: for example, if two stored rows share the buffer's bpId, both
                // are deleted and one new row is copied in, leaving exactly one row for that bpId.
                query.equalTo("bpId", buffer.getBpId());
                RealmResults<DBLibraryLoginInfo> result = query.findAll();

                if (result.size() > 0)
                    for (DBLibraryLoginInfo data : result) {
                        data.deleteFromRealm();
                    }

                realm.copyToRealm(buffer);

                // The preference write and the buffer reset run inside the transaction body, after
                // copyToRealm. If the copy throws, neither happens and the buffer is still there
                // for another attempt.
                Comm_Prefs.getInstance(context).setLoginData(buffer.getPaId());
                WebUtils.setBufferData(null);
            }
        });
        // This method opened its own Realm, so it closes that instance here; Realm instances the
        // caller holds are untouched.
        realm.close();

    }

    /**
     * Performs the same replace-by-bpId save for a record the caller supplies, and leaves the
     * WebUtils buffer as it is.
     */
    public final static void saveLoginDB(final Context context, final DBLibraryLoginInfo buffer) {

        if (buffer == null)
            return;

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<DBLibraryLoginInfo> query = realm.where(DBLibraryLoginInfo.class);
                query.equalTo("bpId", buffer.getBpId());
                RealmResults<DBLibraryLoginInfo> result = query.findAll();

                if (result.size() > 0)
                    for (DBLibraryLoginInfo data : result) {
                        data.deleteFromRealm();
                    }

                realm.copyToRealm(buffer);

                Comm_Prefs.getInstance(context).setLoginData(buffer.getPaId());
            }
        });
        realm.close();

    }


    /**
     * Deletes every DBLibraryLoginInfo row regardless of bpId, synchronously on the caller's
     * Realm.
     */
    public static void dbClearLoginData(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(DBLibraryLoginInfo.class);
            }
        });
    }



    /**
     * Existence check on prodId; returns true when one or more rows match.
     */
    public static boolean dbHasProductInfo(Realm realm, int prodId) {
        RealmResults<DBProductInfo> results = realm.where(DBProductInfo.class)
                .equalTo("prodId", prodId)
                .findAll();

        return (results.size() > 0);
    }


    public static boolean dbHasProductIndex(Realm realm, int pdId) {
        RealmResults<DBIxInfo> results = realm.where(DBIxInfo.class)
                .equalTo("pdId", pdId)
                .findAll();

        return (results.size() > 0);
    }


    /**
     * Returns the first matching row, or null when none match. The row is a managed object tied to
     * the given Realm, so it cannot be used after that Realm is closed.
     */
    public static DBProductInfo dbGetProductInfo(Realm realm, int prodId) {
        RealmResults<DBProductInfo> results = realm.where(DBProductInfo.class)
                .equalTo("prodId", prodId)
                .findAll();

        if (results.size() > 0)
            return results.get(0);
        else
            return null;
    }


    /**
     * Results are live and ordered by clId in the given direction; for example, ASCENDING returns
     * the index rows for pdId in clId order 1, 2, 3.
     */
    public static RealmResults<DBIxInfo> dbGetProductIndex(Realm realm, int pdId, Sort order) {
        new ArrayList<>();

        RealmResults<DBIxInfo> results = realm.where(DBIxInfo.class)
                .equalTo("pdId", pdId)
                .findAllSorted("clId", order);

        return results;
    }


    /**
     * Asynchronous insert that reports onSuccess, or onFail(0) on any error; the Throwable itself
     * is not passed on.
     */
    public static void dbAddFavoritesList(Realm realm, final String bpId, final String bpNm, final String puId, final int prodId,
                                          final String title, final String subTitle, final String author, final String publisher,
                                          final int subType, final String imgUrl, OnDBInterfaceListener listener) {

        mDeleteFavoriteListener = listener;

        realm.executeTransactionAsync(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealm(new DBFavoritesProductInfo(bpId, bpNm, puId, prodId, title, subTitle, author, publisher, subType, imgUrl));
                    }
                },

                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        if (mDeleteFavoriteListener != null)
                            mDeleteFavoriteListener.onSuccess();
                    }
                },

                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        if (mDeleteFavoriteListener != null)
                            mDeleteFavoriteListener.onFail(0);
                    }
                });

    }


    /**
     * All deletions run in one transaction, so either every listed prodId is removed or none is.
     * An empty list still commits and reports onSuccess, and an id with no rows, or a repeated id,
     * simply deletes nothing.
     */
    public static void dbDeleteFavoriteList(Realm realm, final ArrayList<Integer> prodIds, OnDBInterfaceListener listener) {

        mDeleteFavoriteListener = listener;

        realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (Integer prodId : prodIds)
                            realm.where(DBFavoritesProductInfo.class).equalTo("prodId", prodId).findAll().deleteAllFromRealm();
                    }
                },

                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        if (mDeleteFavoriteListener != null)
                            mDeleteFavoriteListener.onSuccess();
                    }
                },

                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        if (mDeleteFavoriteListener != null)
                            mDeleteFavoriteListener.onFail(0);
                    }
                });

    }

    /**
     * Single-id form of dbDeleteFavoriteList with the same listener handling; prodId is
     * effectively final, which lets the anonymous transaction read it.
     */
    public static void dbDeleteFavoriteItem(Realm realm, int prodId, OnDBInterfaceListener listener) {

        mDeleteFavoriteListener = listener;

        realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(DBFavoritesProductInfo.class).equalTo("prodId", prodId).findAll().deleteAllFromRealm();
                    }
                },

                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        if (mDeleteFavoriteListener != null)
                            mDeleteFavoriteListener.onSuccess();
                    }
                },

                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        if (mDeleteFavoriteListener != null)
                            mDeleteFavoriteListener.onFail(0);
                    }
                });

    }






    /**
     * Existence check by prodId alone; bpId is not considered.
     */
    public static boolean dbHasFavoriteList(Realm realm, int prodId) {
        RealmResults<DBFavoritesProductInfo> results = realm.where(DBFavoritesProductInfo.class)
                .equalTo("prodId", prodId)
                .findAll();

        return (results.size() > 0);
    }


    /**
     * Orders favorites newest first by addedDate and wraps each row in a new
     * BeanFavoritesProductInfo through setDBItem. With no favorites, it returns an empty
     * ArrayList, never null.
     */
    public static ArrayList<BeanFavoritesProductInfo> dbGetFavoritesList(Realm realm) {
        ArrayList<BeanFavoritesProductInfo> arrayList = new ArrayList();

        RealmResults<DBFavoritesProductInfo> results = realm.where(DBFavoritesProductInfo.class)
                .findAllSorted("addedDate", Sort.DESCENDING);

        for (DBFavoritesProductInfo data : results) {
            BeanFavoritesProductInfo info = new BeanFavoritesProductInfo();
            info.setDBItem(data);
            arrayList.add(info);
        }

        return arrayList;
    }






}

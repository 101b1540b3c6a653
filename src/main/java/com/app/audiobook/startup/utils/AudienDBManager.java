/*
 * Keeps one shared Realm handle in a static field and uses it to look up login rows and delete
 * product and index rows. The constructor, the instance method getInstance and the static
 * initializeDB each open the default Realm only when no handle is held yet. The static query and
 * delete methods read that field directly, so one of those three must run before them. Both delete
 * methods remove every matching row inside a single write transaction and then notify the optional
 * listener.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;

import com.app.audiobook.startup.base.Interface.OnDBInterfaceListener;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class AudienDBManager
{
    private static Realm mRealm;
    private static AudienDBManager mInstance;
    private static String TAG = AudienDBManager.class.getSimpleName();


    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public AudienDBManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new AudienDBManager();
        }
        return mInstance;
    }


    public AudienDBManager()
    {
        if(mRealm == null)
        {
            mRealm = Realm.getDefaultInstance();
        }
    }

    public static void initializeDB()
    {
        if(mRealm== null)
            mRealm= Realm.getDefaultInstance();
    }
    public static boolean hasLoginDB(String libraryId)
    {
        // Returns true when at least one login row has a paId equal to libraryId; an id with no
        // row gives false.
        final RealmResults<DBLibraryLoginInfo> items = mRealm.where(DBLibraryLoginInfo.class).equalTo("paId", libraryId).findAll();
        return items.size() > 0 ? true : false;
    }



    public static void deleteProductIndex(Context context, final ArrayList<Integer> clIdList,  final OnDBInterfaceListener listener)
    {
        // Each id in clIdList is matched against the pdId field of DBIxInfo, and all deletions
        // share one transaction. An empty list deletes nothing but still reports success.
        mRealm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                for (Integer clId : clIdList)
                {
                    mRealm.where(DBIxInfo.class).equalTo("pdId"   , clId).findAll().deleteAllFromRealm();
                }
                if(listener != null)
                {
                    // onSuccess runs inside execute, so it runs before the transaction commits; if
                    // it throws, Realm cancels the transaction and the deletions are rolled back.
                    listener.onSuccess();
                }
            }
        });
    }

    public static void deleteProduct(Context context, final ArrayList<Integer> prodIds,  final OnDBInterfaceListener listener)
    {

        mRealm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                for (Integer prodeId : prodIds)
                {
                    // Each id is matched against the prodId field of DBProductInfo, and all
                    // matching rows are removed in the same transaction as the other ids.
                    mRealm.where(DBProductInfo.class).equalTo("prodId" ,prodeId).findAll().deleteAllFromRealm();
                }
                if(listener != null)
                {
                    listener.onSuccess();
                }
            }
        });
    }

}

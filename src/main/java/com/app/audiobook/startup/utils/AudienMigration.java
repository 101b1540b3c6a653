/*
 * Upgrades the stored Realm schema and data one version at a time. migrate walks each version from
 * oldVersion+1 through newVersion and calls the public method actionMigration followed by that
 * number through reflection. Adding a step therefore means adding a method with exactly that name
 * and the parameter types DynamicRealm, Long, Long. Versions with no such method are skipped after
 * the lookup error is printed. An exception inside a step is printed rather than rethrown, so the
 * loop moves on to the next version. Steps work through DynamicRealm, naming classes and fields as
 * strings.
 */
package com.app.audiobook.startup.utils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmResults;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AudienMigration implements RealmMigration
{
    private static final String DB_NME_PRODUCT = "DBProductInfo";
    private static final String DB_NME_IX = "DBIxInfo";

    /**
     * These strings are used as Realm class names when the steps create tables, so they must match
     * the names Realm uses for the corresponding model classes.
     */
    private static final String DB_KIOSK_CONTENT_LIST           = "DownContentsInfoDBItem";
    private static final String DB_KIOSK_BOOKMARK_LIST          = "BookmarkInfoDBItem";
    private static final String DB_KIOSK_VOULME                 = "VolumeInfoDBItem";
    private static final String DB_FAVORITES_PRODUCT = "DBFavoritesProductInfo";
    private static final String DB_LIBRARY_LOGIN_INFO = "DBLibraryLoginInfo";

    public AudienMigration()
    {};

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // each step is a public method named actionMigration<version>, looked up by reflection
        for (long i = (oldVersion + 1); i <= newVersion; i++) {
            Method method = null;
            try {
                // getMethod finds only public methods, and the parameter types are the boxed Long,
                // so a step declared with primitive long would not be found and its version would
                // be skipped.
                method = this.getClass().getMethod("actionMigration" + i, DynamicRealm.class, Long.class, Long.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            if (method != null) {
                try {
                    // Every step receives the overall old and new versions rather than its own
                    // step number; for example, going from 2 to 5 calls steps 3, 4 and 5, each
                    // with 2 and 5.
                    method.invoke(this, realm, oldVersion, newVersion);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    // A failure thrown inside a step arrives wrapped in InvocationTargetException.
                    // It is printed, and migration continues with the next version.
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Sets musicDownloadState to -200 on every DBIxInfo row whose state is not -200, -2 or 1. For
     * example, a row in state 0 becomes -200, while a row in state 1 is left as it is.
     */
    public void actionMigration3(DynamicRealm realm, Long oldVersion, Long newVersion)
    {
        RealmResults<DynamicRealmObject> result = realm.where("DBIxInfo")
                .notEqualTo("musicDownloadState", -200)
                .notEqualTo("musicDownloadState", -2)
                .notEqualTo("musicDownloadState", 1)
                .findAll();

        for (DynamicRealmObject item : result)
        {
            AudienLog.d("ServiceAppMonitoring","-- result:"+item);
            item.setInt("musicDownloadState", -200);
        }
    }
    public void actionMigration4(DynamicRealm realm, Long oldVersion, Long newVersion)
    {
        // Creates three new tables. prodId is the primary key of the volume table and clId the
        // primary key of the content list. The bookmark table has no primary key, so the same clId
        // and prodId can be stored more than once.
        realm.getSchema().create(DB_KIOSK_VOULME)
                .addField("prodId",              String.class, FieldAttribute.PRIMARY_KEY)
                .addField("prodNm"        ,     String.class)
                .addField("publisher"      ,     String.class)
                .addField("author"          ,   String.class)
                .addField("fullImageUrl"     ,  String.class)
                .addField("rtStr"             , String.class)
                .addField("fileSize"          , int.class)
                .addField("displayKiosk"      , String.class)
                .addField("paSeq"             , String.class    )
                .addField("paId"               ,   String.class   )
                .addField("paName"              ,  String.class)
                .addField("paRentalDays"   ,      int.class)
                .addField("scanedCode"    ,       String.class)
                .addField("coverfilepath"  ,String.class     )
                .addField("addDate"        ,long.class     )
        ;

        realm.getSchema().create(DB_KIOSK_CONTENT_LIST)
                .addField("prodId"              ,String.class      )
                .addField("clId"                ,int.class, FieldAttribute.PRIMARY_KEY)
                .addField("ixSeq"               ,int.class     )
                .addField("ixDesc"              ,String.class      )
                .addField("clRtStr"             ,String.class     )
                .addField("clSize"              ,int.class     )
                .addField("mp3UrlForApp"        ,String.class      )
                .addField("ixIndex"             ,int.class     )
                .addField("downloadstate"              ,int.class     )
                .addField("localfilepath"              ,String.class      )
                .addField("downloadtoken"              ,long.class      )
                .addField("downloadbytes"              ,long.class      )
        ;

        realm.getSchema().create(DB_KIOSK_BOOKMARK_LIST)
                .addField("clId"               ,int.class     )
                .addField("prodId"             ,String.class      )
                .addField("timeI"              ,long.class    )
                .addField("timeS"              ,String.class      )
        ;

    }

    /**
     * 내서재/즐겨찾기 상품 db구조 추가.
     * @param realm
     * @param oldVersion
     * @param newVersion
     */
    public void actionMigration5(DynamicRealm realm, Long oldVersion, Long newVersion)
    {
        // Favorites are keyed by an int prodId, unlike the String prodId used by the kiosk volume
        // table.
        realm.getSchema().create(DB_FAVORITES_PRODUCT)
                .addField("prodId"            , int.class, FieldAttribute.PRIMARY_KEY)
                .addField("paId"                      , String.class)
                .addField("bpNm"                      , String.class)
                .addField("userId"                    , String.class)
                .addField("prodNm"                      , String.class)
                .addField("subTitle"                      , String.class)
                .addField("author"                      , String.class)
                .addField("publisher"                      , String.class)
                .addField("getFullImageUrl"                      , String.class)
                .addField("prodtype"                      , int.class)
                .addField("addedDate"                     , long.class)
        ;

        // Realm gives each new required field a default value on existing rows, so stored logins
        // get false for displayWish, isMobileSso and isMobile.
        realm.getSchema().get("DBLibraryLoginInfo")
                .addField("displayWish", boolean.class, FieldAttribute.REQUIRED)
        ;

        realm.getSchema().get("DBLibraryLoginInfo")
                .addField("isMobileSso", boolean.class, FieldAttribute.REQUIRED);

        realm.getSchema().get("DBLibraryLoginInfo")
                .addField("isMobile", boolean.class, FieldAttribute.REQUIRED);
    }

    public void actionMigration6(DynamicRealm realm, Long oldVersion, Long newVersion)
    {
        // ixSeq is required, so existing index rows receive the default int value 0.
        realm.getSchema().get(DB_NME_IX)
                .addField("ixSeq", int.class, FieldAttribute.REQUIRED)
        ;
    }


}

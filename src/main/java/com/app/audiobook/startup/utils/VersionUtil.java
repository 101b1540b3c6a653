/*
 * Keeps downloaded titles within their expiry. A date-and-hour stamp stored in preferences limits
 * the cleanup to one run per hour. When a run goes ahead, it finds episode rows whose expiry has
 * passed, deletes their audio files and marks each row, then removes expired products together
 * with their episode rows and cover images. All of this runs in one Realm transaction.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.Calendar;

public class VersionUtil {

    public static final void updateSyncDate(Context context) {
        long dbSyncDate = Utils.getDateExceptHourToLong();
        Comm_Prefs.getInstance(context).setDBSyncDate(dbSyncDate);
    }

    public static final void updateExpireDate(Context context) {
        long dbSyncDate = Comm_Prefs.getInstance(context).getDBSyncDate();
        long readNowDate = Utils.getDateExceptHourToLong();

        // Both values use the ten-digit date-and-hour form, so a stamp from the current hour or
        // later skips the work.
        if (dbSyncDate >= readNowDate) {
            return;
        } else {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<DBIxInfo> query = realm.where(DBIxInfo.class);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // Matches rows whose expiry is at or before the current moment.
            query.lessThanOrEqualTo("expireDate", System.currentTimeMillis());

            final RealmResults<DBIxInfo> list = query.findAll();
            // With nothing expired the stamp is updated; after a deletion run the stamp is not
            // updated here.
            if(list.size() <= 0){
                realm.close();
                updateSyncDate(context);
                return;
            }

            // deleteExpireFile changes and deletes Realm objects, which Realm only allows inside a
            // write transaction.
            realm.beginTransaction();
            deleteExpireFile(context, realm,list);
            realm.commitTransaction();
            realm.close();
        }
    }

    private static void deleteExpireFile(Context context, Realm realm, RealmResults<DBIxInfo> list){
        for (DBIxInfo ixInfo : list) {
            String filePath = AudienDownloadManager.getDirectoryPath();
            String path = String.format(context.getString(R.string.format_file_name_mp3), ixInfo.getPdId(), ixInfo.getClId());
            path = filePath + path;

            File file = new File(path);
            FileUtils.deleteFile(file.getAbsolutePath());
            // The audio file is deleted, but the row itself is kept and only its download state
            // changes.
            ixInfo.setMusicDownloadState(-2);
        }

        //만료날짜가 지난 상품 DB/이미지 정보 제거
        long currentTime = System.currentTimeMillis();
        final RealmResults<DBProductInfo> productList = realm.where(DBProductInfo.class).findAll();
        for (DBProductInfo pInfo : productList) {
            // Products are checked one by one on their own expiry date, apart from the episode
            // query above.
            if (pInfo.getExpireDate() < currentTime) {
                int prodId = pInfo.getProdId();

                // Rows are matched by product id, so every episode of the product goes, not just
                // the expired ones.
                final RealmResults<DBIxInfo> ixList = realm.where(DBIxInfo.class).equalTo("pdId", prodId).findAll();
                ixList.deleteAllFromRealm();
                pInfo.deleteFromRealm();

                FileManager.delete(AudienDownloadManager.getInstance(context).getCoverImageFileFullPath(prodId));
            }
        }
    }

}

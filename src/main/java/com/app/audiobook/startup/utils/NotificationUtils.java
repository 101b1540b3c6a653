/*
 * Posts status-bar notifications whose large icon is a bitmap loaded off the main thread. Each
 * send method starts one or two getPicture calls. getPicture runs a blocking Glide load inside an
 * AsyncTask and hands the bitmap, or null on failure, to the listener on the main thread. The
 * listener then builds the notification and posts it through the supplied NotificationManager. The
 * picture variant chains two loads so that the big picture and the icon are both ready before
 * notify, and every notification cancels itself on tap and opens the given Intent as an activity.
 */
package com.app.audiobook.startup.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.IOnOnceDataResponseListener;
import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

public class NotificationUtils {


    /**
     * Builds a plain notification once the launcher icon has loaded; nothing is posted until that
     * callback runs.
     */
    public static void sendNotification(final Context context, final NotificationManager nm, final String title, final String content, final Intent intent) {
        getPicture(context, R.mipmap.ic_launcher, new IOnOnceDataResponseListener() {
            @Override
            public void onSuccessDataResponsed(View view, Object o) {
                // The random id, from 0 to Integer.MAX_VALUE - 1, is both the request code and the
                // notification id. Repeated calls therefore add separate notifications instead of
                // replacing one, and their PendingIntents don't overwrite each other under
                // FLAG_UPDATE_CURRENT.
                int id = (int) (Math.random() * Integer.MAX_VALUE);
                Bitmap bitmap = (Bitmap) o;
                PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                mBuilder.setAutoCancel(true);
                mBuilder.setContentTitle(title);
                mBuilder.setContentText(content);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setLargeIcon(bitmap);
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);

                Notification notification = mBuilder.build();
                // DEFAULT_ALL enables the default sound, vibration and lights for this
                // notification.
                notification.defaults = Notification.DEFAULT_ALL;

                nm.notify(id, notification);

            }
        });
    }

    /**
     * Unlike the first overload, this uses the caller's requestid as request code and notification
     * id. Sending again with the same id replaces the shown notification and updates its
     * PendingIntent extras, and BigTextStyle lets long content expand.
     */
    public static void sendNotification(final Context context, final NotificationManager nm, final int requestid, final String title, final String content, final Intent intent) {
        getPicture(context, R.mipmap.ic_launcher, new IOnOnceDataResponseListener() {
            @Override
            public void onSuccessDataResponsed(View view, Object o) {
                Bitmap bitmap = (Bitmap) o;
                PendingIntent pendingIntent = PendingIntent.getActivity(context, requestid, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

                // The style is bound to mBuilder here and is also set explicitly below; its
                // expanded title and text repeat the collapsed title and content.
                NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle(mBuilder);
                s.bigText(content);
                s.setBigContentTitle(title);

                mBuilder.setAutoCancel(true);
                mBuilder.setContentTitle(title);
                mBuilder.setContentText(content);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setLargeIcon(bitmap);
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setStyle(s);

                Notification notification = mBuilder.build();
                notification.defaults = Notification.DEFAULT_ALL;

                nm.notify(requestid, notification);
            }
        });
    }

    /**
     * Loads the URL picture first and the launcher icon second, each in its own AsyncTask, so the
     * notification is posted only after both callbacks have run.
     */
    public static void sendPictureNotification(final Context context, final NotificationManager nm, final String title, final String content, String url, final Intent intent) {
        getPicture(context, url, new IOnOnceDataResponseListener() {
            @Override
            public void onSuccessDataResponsed(View view, Object picture) {
                // Kept final so the inner callback can read it; a failed URL load leaves it null.
                final Bitmap bitmap1 = (Bitmap) picture;
                getPicture(context, R.mipmap.ic_launcher, new IOnOnceDataResponseListener() {
                    @Override
                    public void onSuccessDataResponsed(View view, Object icon) {
                        int id = (int) (Math.random() * Integer.MAX_VALUE);
                        Bitmap bitmap = (Bitmap) icon;

                        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

                        mBuilder.setAutoCancel(true);
                        mBuilder.setLargeIcon(bitmap);
                        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                        mBuilder.setContentTitle(title);
                        mBuilder.setContentText(content);
                        mBuilder.setContentIntent(pendingIntent);

                        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle(mBuilder);
                        s.setBigContentTitle(title);
                        // Summary text appears in the expanded form under the picture; here it is
                        // the same content as the collapsed text.
                        s.setSummaryText(content);
                        s.bigPicture(bitmap1);

                        mBuilder.setStyle(s);

                        Notification notification = mBuilder.build();

                        notification.defaults = Notification.DEFAULT_ALL;

                        nm.notify(id, notification);
                    }
                });
            }
        });
    }

    /**
     * Glide's get() blocks, which is why the load runs in doInBackground; onPostExecute then calls
     * the listener on the main thread with a null view.
     */
    public static void getPicture(final Context context, final int resId, final IOnOnceDataResponseListener listener) {

        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {

                try {
                    return Glide.with(context).load(resId).asBitmap().into(-1, -1).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Both load exceptions are only printed, and the listener still receives null, so
                // callers build their notification with a null bitmap.
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                listener.onSuccessDataResponsed(null, bitmap);
            }
        }.execute();
    }

    /**
     * Same flow as the resource overload but loads from url; used for the big picture.
     */
    public static void getPicture(final Context context, final String url, final IOnOnceDataResponseListener listener) {

        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {

                try {
                    return Glide.with(context).load(url).asBitmap().into(-1, -1).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                listener.onSuccessDataResponsed(null, bitmap);
            }
        }.execute();
    }


}

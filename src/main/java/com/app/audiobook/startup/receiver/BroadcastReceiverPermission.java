/*
 * Reads a permission result sent as a broadcast, with permissions and grantResults paired by
 * index, and runs the task held by RunnableUtils once write-external-storage access is granted.
 */
package com.app.audiobook.startup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.audiobook.startup.utils.RunnableUtils;

public class BroadcastReceiverPermission extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int[] grantResults = intent.getIntArrayExtra("grantResults");
        String[] permissions = intent.getStringArrayExtra("permissions");

        // Both arrays must be present, and grantResults must be at least as long as permissions;
        // otherwise this loop throws. A permission listed twice and granted runs the task twice.
        for(int i = 0 ; i < permissions.length; i++) {
            String permission = permissions[i];
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED && "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) // run the pending task once storage access is granted
                RunnableUtils.getInstance().run();
        }
    }
}

/*
 * Works the same way as DialogLoading: a non-cancelable, title-less, transparent loading dialog
 * that animates ivLoading from dialog_loading and is built only through newInstance. It keeps its
 * own static listShowing, which is separate from DialogLoading's list. show() records the context
 * and shows only for an Activity that is not finishing and has a window and WindowManager.
 * dismiss() removes one entry per call, and framework exceptions are printed, not thrown.
 */
package com.app.audiobook.startup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.databinding.DialogLoadingBinding;

import java.util.ArrayList;

public class DialogLoadingProgress extends Dialog {

    /**
     * Shared by all DialogLoadingProgress instances only. It gets one entry per show() that passes
     * its checks, so duplicates are possible.
     */
    public static final ArrayList<Context> listShowing = new ArrayList<>();

    DialogLoadingBinding binding = null;

    private Context activityContext = null;

    public static DialogLoadingProgress newInstance(Context context) {
        return new DialogLoadingProgress(context);
    }


    /**
     * setOwnerActivity runs only when the context is an Activity. The raw context is kept for the
     * checks in show() and dismiss().
     */
    private DialogLoadingProgress(Context context) {
        super(context);
        if (context instanceof Activity) {
            Activity a = (Activity)context;
            setOwnerActivity(a);
        }

        activityContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_loading, null, false);
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable
        setCancelable(false);

        initAnimation();
    }


    private void initAnimation() {
        // This assumes ivLoading holds an AnimationDrawable; the cast throws for any other
        // drawable type.
        AnimationDrawable ad = (AnimationDrawable)binding.ivLoading.getDrawable();
        ad.start();
    }
    @Override
    public void show() {

        // A non-Activity context means the dialog is never shown and never recorded.
        if(!(activityContext instanceof Activity))
        {
            return;
        }
        Activity a = (Activity)activityContext;
        if (a.isFinishing())
        {
            //액티비티가 종료되었자나~ 그닥 볼필요없다능~ 해야 좋다능~
            return;
        }

        if(activityContext == null || getWindow() == null || getWindow().getWindowManager() == null)
        {
            //getWindow()가 Null일경우에는 해당 다이얼로그의 show를 호출하였을때 에러 발생합니다. 굳이 볼필요없다능~
            return;
        }

        // The entry is added before super.show(), so a show that throws still leaves the context
        // in the list.
        listShowing.add(activityContext);

        try {
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // With a non-Activity context, neither the list nor the dialog is touched.
        if(!(activityContext instanceof Activity))
        {
            return;
        }

        // Removes one matching entry only, also when the Activity is finishing.
        listShowing.remove(activityContext);

        try {
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * A loading dialog with no title, a transparent window and no cancel, which starts the frame
 * animation of ivLoading from the dialog_loading layout when it is created. Instances come only
 * from newInstance. show() goes ahead only for an Activity context that is not finishing and whose
 * window and WindowManager exist, and it adds that context to the static listShowing before
 * calling the framework show. dismiss() removes one matching entry and then dismisses. Exceptions
 * thrown by the framework show and dismiss calls are printed rather than passed on.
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

public class DialogLoading extends Dialog {

    /**
     * Static, so every DialogLoading shares it. It gets one entry each time show() passes its
     * checks, so the same context can appear more than once.
     */
    public static final ArrayList<Context> listShowing = new ArrayList<>();

    DialogLoadingBinding binding = null;

    private Context activityContext = null;

    public static DialogLoading newInstance(Context context) {
        return new DialogLoading(context);
    }


    /**
     * The owner activity is set only for an Activity context. The context is kept as given,
     * because show() and dismiss() both test it.
     */
    private DialogLoading(Context context) {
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

        // Window features must be requested before setContentView, so this call has to stay above
        // the inflate and set steps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_loading, null, false);
        setContentView(binding.getRoot());
        // The transparent background leaves only the inflated layout visible around the animation.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable
        setCancelable(false);

        initAnimation();
    }


    private void initAnimation() {
        // The cast only works if the drawable on ivLoading is an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        AnimationDrawable ad = (AnimationDrawable)binding.ivLoading.getDrawable();
        ad.start();
    }
    @Override
    public void show() {

        // With a non-Activity context nothing is shown and nothing is recorded.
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

        // The context is recorded before super.show(), so it stays in the list even if that call
        // throws and the exception is printed.
        listShowing.add(activityContext);

        try {
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // With a non-Activity context this returns without calling super.dismiss().
        if(!(activityContext instanceof Activity))
        {
            return;
        }

        // remove() drops only the first equal entry, so a context added twice needs two dismiss()
        // calls. A finishing Activity is handled the same way.
        listShowing.remove(activityContext);

        try {
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Drives a once-per-second progress loop for either a MediaPlayer or an ExoMediaPlayer. Each
 * MSG_SEEK message reads the current position, reports it to the listener and posts itself again,
 * timed for the next whole second. Whenever the player is not playing, the loop stops itself by
 * purging MSG_SEEK. A caller must send the first MSG_SEEK to start it.
 */
package com.app.audiobook.startup.callback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.app.audiobook.startup.player.ExoMediaPlayer;

public class HandlerProgress extends Handler {
    public static final int MSG_SEEK=1;
    private OnProgressListener listener;
    private MediaPlayer mp;
    private ExoMediaPlayer emp;

    public HandlerProgress(MediaPlayer mp) {
        this.mp=mp;
    }

    public HandlerProgress(ExoMediaPlayer mp) {
        this.emp=mp;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        // Only one of mp and emp is set, by whichever constructor ran, so each check applies to
        // one player.
        if (mp!=null&&!mp.isPlaying())
        {
            removeMessages(MSG_SEEK);
            return;
        }
        if (emp!=null&&!emp.isPlaying())
        {
            removeMessages(MSG_SEEK);
            return;
        }
        if (msg.what==MSG_SEEK)
        {
            int pos=0;
            if (mp!=null)
                pos=mp.getCurrentPosition();
            else
                pos=(int)emp.getCurrentPosition();
            // schedule the next tick on the next whole second
            long delay=1000-pos%1000;
            if (listener!=null) listener.onProgressed(pos);
            // With pos 2350 the delay is 650 ms, so the next read lands near 3000; a pos of
            // exactly 3000 gives a full 1000 ms.
            sendEmptyMessageDelayed(MSG_SEEK,delay);
        }

    }

    public OnProgressListener getListener() {
        return listener;
    }

    public void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public interface OnProgressListener
    {
        void onProgressed(long progress);
    }
}

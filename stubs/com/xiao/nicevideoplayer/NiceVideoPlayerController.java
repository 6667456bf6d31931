/*
 * Stand-in for the forked NiceVideoPlayer controller (com.xiao.nicevideoplayer): the library is served
 * by no registry; this plain FrameLayout keeps the caller's play-status listener.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class NiceVideoPlayerController extends FrameLayout {

    public interface PalyStatus {
        void playSuccess();

        void playFail();
    }

    private final PalyStatus palyStatus;

    public NiceVideoPlayerController(Context context, PalyStatus palyStatus) {
        super(context);
        this.palyStatus = palyStatus;
    }
}

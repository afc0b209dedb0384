package com.zalrelia.jy.ad.topon.custom.yt;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the YouTui adapters' SDK calls on the UI thread.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs at once when called on the UI thread, else posts to it. */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Always queues on the UI thread, behind what is already posted there, from any thread. */
    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        MAIN.post(runnable);
    }
}

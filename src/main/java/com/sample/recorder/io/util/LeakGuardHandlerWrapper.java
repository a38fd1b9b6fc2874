/*
 * Android Handler that keeps its owner only through a weak reference, so queued messages do not
 * keep the owner alive.
 */
package com.sample.recorder.io.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Helper class to avoid memory leak of the owner instance
 */
public class LeakGuardHandlerWrapper<T> extends Handler {

    private final WeakReference<T> mOwnerInstanceRef;

    public LeakGuardHandlerWrapper(final T pOwnerInstance) {
        // Uses the calling thread's looper, so call this on a thread that has one.
        this(pOwnerInstance, Looper.myLooper());
    }

    public LeakGuardHandlerWrapper(final T pOwnerInstance, final Looper pLooper) {
        super(pLooper);
        mOwnerInstanceRef = new WeakReference<T>(pOwnerInstance);
    }

    /**
     * Returns null once the owner is garbage collected; callers must check.
     */
    public T getOwnerInstance() { return mOwnerInstanceRef.get(); }

}

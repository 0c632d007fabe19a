package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' Task (served only as an AAR): completes once, from any thread, and
 * calls its listeners on the main thread, also those added after it completed.
 */
public class Task<T> {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super T>> mSuccessListeners = new ArrayList<>();
    private final List<OnFailureListener> mFailureListeners = new ArrayList<>();
    private boolean mComplete;
    private T mResult;
    private Exception mException;

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        mSuccessListeners.add(listener);
        dispatch();
        return this;
    }

    public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
        mFailureListeners.add(listener);
        dispatch();
        return this;
    }

    /**
     * Completes the task with a result, or with a failure when exception is not null; later calls
     * are ignored.
     */
    public synchronized void complete(T result, Exception exception) {
        if (mComplete) {
            return;
        }
        mComplete = true;
        mResult = result;
        mException = exception;
        dispatch();
    }

    private void dispatch() {
        if (!mComplete) {
            return;
        }
        final T result = mResult;
        final Exception exception = mException;
        if (exception == null) {
            for (OnSuccessListener<? super T> listener : mSuccessListeners) {
                mMainHandler.post(() -> listener.onSuccess(result));
            }
        } else {
            for (OnFailureListener listener : mFailureListeners) {
                mMainHandler.post(() -> listener.onFailure(exception));
            }
        }
        mSuccessListeners.clear();
        mFailureListeners.clear();
    }
}

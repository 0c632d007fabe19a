package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' task listener (served only as an AAR).
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

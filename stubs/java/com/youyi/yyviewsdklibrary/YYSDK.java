package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the maker's view SDK, which can't be had: shows toasts and keeps track of the
 * resumed activity, which the screen-capture stand-in draws.
 */
public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private Application mApplication;
    private Activity mResumedActivity;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public void init(Application application) {
        mApplication = application;
        mResumedActivity = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                mResumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mResumedActivity == activity) {
                    mResumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public Activity getResumedActivity() {
        return mResumedActivity;
    }

    /**
     * Shows msg from any thread, on the main thread.
     */
    public static void toast(YToastEnum type, String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ourInstance.mApplication, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public enum YToastEnum {
        success, warn, error
    }
}

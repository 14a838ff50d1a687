package com.cytaren.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the live Activities in creation order (index 0 = oldest). The Application calls
 * {@link #register(Application)} once so the stack follows the Activity lifecycle.
 */
public final class ActivityStackAgent implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStackAgent sInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();
    private Application mApplication;

    private ActivityStackAgent() {
    }

    public static ActivityStackAgent getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackAgent.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackAgent();
                }
            }
        }
        return sInstance;
    }

    public void register(Application application) {
        if (mApplication != null) {
            return;
        }
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Stack<Activity> getActivityStack() {
        return mActivityStack;
    }

    public boolean containActivity(String simpleName) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes the newest Activity of this class below the top one (the top one is the caller,
     * which finishes itself).
     */
    public void finishLastActivity(Class<?> activityClass) {
        for (int i = mActivityStack.size() - 2; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            if (activity.getClass().equals(activityClass)) {
                finishActivity(activity);
                return;
            }
        }
    }

    public void finishAllActivity() {
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * Leaves the app: every Activity on the stack and the caller are finished.
     */
    public void onAppTerminated(Activity activity) {
        finishAllActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityStack.remove(activity);
        mActivityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityStack.remove(activity);
    }
}

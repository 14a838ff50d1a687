// Stand-in for io.flutter.embedding.engine.plugins.activity.ActivityControlSurface (Flutter
// embedding): the container Activity attaches itself to the engine's plugins through it.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityControlSurface {
    void attachToActivity(Activity activity);

    void detachFromActivityForConfigChanges();

    void detachFromActivity();
}

/*
 * A lazily created singleton that builds four configurators once and hands them out through static
 * accessors. FlutterConfigure receives the same AppConfigure and DeviceConfigure instances that
 * the accessors return, so values cached through either path are seen by both. initConfigure
 * registers the platform keys through setQQZone and setWeixin.
 */
package com.cytaren.mobile.engine;

import android.content.Context;

import com.cytaren.mobile.engine.configure.AppConfigure;
import com.cytaren.mobile.engine.configure.DeviceConfigure;
import com.cytaren.mobile.engine.configure.FlutterConfigure;
import com.cytaren.mobile.engine.configure.UMDelegateConfigure;

public class MobKit
{
    private static MobKit _Instance;

    private final AppConfigure _AppConfigure;
    private final DeviceConfigure _DeviceConfigure;
    private final FlutterConfigure _FlutterConfigure;
    private final UMDelegateConfigure _UMDelegateConfigure;
    private MobKit()
    {
        _AppConfigure = new AppConfigure();
        _DeviceConfigure = new DeviceConfigure();
        // This line must come after the two assignments above, because FlutterConfigure needs the
        // instances they create.
        _FlutterConfigure = new FlutterConfigure(_AppConfigure, _DeviceConfigure);
        _UMDelegateConfigure = new UMDelegateConfigure();
    }

    public static MobKit instance(){
        synchronized (MobKit.class){
            if(_Instance == null)
                _Instance = new MobKit();
        }
        return _Instance;
    }

    /**
     * setQQZone and setWeixin call MobKit.appConfigure() themselves, which works because
     * instance() has already built the singleton by this point.
     */
    public static void initConfigure(Context base){
        instance()._UMDelegateConfigure.setQQZone(base);
        instance()._UMDelegateConfigure.setWeixin(base);
    }

    public static AppConfigure appConfigure(){
        return instance()._AppConfigure;
    }

    public static DeviceConfigure deviceConfigure(){
        return instance()._DeviceConfigure;
    }

    public static FlutterConfigure flutterConfigure(){
        return instance()._FlutterConfigure;
    }
    public static UMDelegateConfigure UMConfigure(){
        return instance()._UMDelegateConfigure;
    }
}

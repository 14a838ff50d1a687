/*
 * A lazily created singleton that owns one shared MobConfigure, which AppConfigure and
 * FlutterConfigure read and fill as a cache. It also passes JLibrary initialisation and token
 * requests on to other classes.
 */
package com.cytaren.mobile;

import android.content.Context;

import com.cytaren.mobile.configure.MobConfigure;
import com.cytaren.mobile.token.MobTokenHelper;
import com.bun.miitmdid.core.JLibrary;

public class MobLib
{
    private final MobConfigure _Configure;
    private static MobLib _Instance;
    private MobLib()
    {
        _Configure = new MobConfigure();
    }

    public static MobLib instance(){
        synchronized (MobLib.class){
            if(_Instance == null)
                _Instance = new MobLib();
        }
        return _Instance;
    }

    public static MobConfigure configure(){
        return instance()._Configure;
    }

    public void initJLib(Context activity){
        JLibrary.InitEntry(activity);
    }

    /**
     * Each request gets a new helper, and the result comes back through the callback rather than a
     * return value.
     */
    public void getMobileToken(Context context, MobTokenHelper.MobTokenCallback callback){
        MobTokenHelper helper = new MobTokenHelper();
        helper.getMobileToken(context, callback);
    }
}

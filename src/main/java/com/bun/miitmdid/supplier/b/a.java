/*
 * Declares a supplier whose behaviour, including the support check, the four identifier getters
 * and shutdown, is implemented natively. The Java side only holds an Android Context and five
 * fields that start out as false or empty strings. The static native helpers each take the
 * supplier instance as their first argument.
 */
package com.bun.miitmdid.supplier.b;

import android.content.Context;

import com.bun.miitmdid.supplier.a_2;
import com.bun.miitmdid.utils.SupplierListener;

// Supplier whose logic lives in native code; class, method and field names are bound by it.
public class a implements a_2 {
    private  Context a;
    private  boolean f = false;
    private String b = "";
    private String c = "";
    private String d = "";
    private String e = "";

    /**
     * Construction only stores the context; no native code runs until a method is called.
     */
    public a(Context context) {
        this.a = context;
    }

    static native Context access$6900(a supplier);

    static native String access$7200(a supplier, String value);

    static native boolean access$7300(a supplier, boolean value);

    static native String access$7400(a supplier);

    static native boolean access$7500(a supplier);

    /**
     * Receives a SupplierListener; what is done with it is decided natively.
     */
    @Override
    public  native void a(SupplierListener listener);

    @Override
    public native boolean isSupported();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native boolean b();

    @Override
    public native void shutDown();
}

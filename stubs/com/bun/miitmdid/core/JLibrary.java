// Stand-in for the MSA OAID SDK com.bun.miitmdid.core.JLibrary (native loader entry). There is no
// native library here, so it only remembers that the entry ran.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static volatile boolean sEntered;

    public static void InitEntry(Context context) {
        sEntered = context != null;
    }
}

// Stand-in for the MSA OAID SDK com.bun.miitmdid.core.JLibrary (native loader entry). There is no
// native library here, so the entry has nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}

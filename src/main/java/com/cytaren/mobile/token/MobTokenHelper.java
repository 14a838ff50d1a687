/*
 * Starts an OAID request through MobMiitHelper on Android 9 (API 28) and above and turns its
 * result into MobTokenCallback events; on older versions neither callback method is called.
 * onTokenGranted means MobMiitHelper has signalled completion, with any OAID saved in
 * MobLib.configure(), and onTokenError reports an exception thrown while starting the request.
 */
package com.cytaren.mobile.token;

import android.content.Context;
import android.os.Build;

public class MobTokenHelper {
    public void getMobileToken(final Context context, final MobTokenCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                MobMiitHelper miitHelper = new MobMiitHelper();
                miitHelper.getDeviceIds(context.getApplicationContext(), new MobMiitHelper.OaidCallback() {
                    private boolean isSupportOaid;

                    @Override
                    public void setIsSupportOaid(boolean isSupportOaid) {
                        this.isSupportOaid = isSupportOaid;
                    }

                    @Override
                    public void OnOaidGrated() {
                        // callback may be null; the request still runs, so the OAID is saved
                        // either way.
                        if (callback != null) {
                            callback.onTokenGranted();
                        }
                    }
                });
            } catch (Exception error) {
                error.printStackTrace();
                if (callback != null) {
                    callback.onTokenError(error);
                }
            }
        }
    }

    public interface MobTokenCallback {
        void onTokenGranted();

        void onTokenError(Throwable error);
    }
}

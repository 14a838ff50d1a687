package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.database.entity.UserLoginData;
import com.cytaren.mixins.user.GlobalUserManager;

import backend.ReaderBackend;

/** A logged-in visitor session through the app's own login path (as SplashPresenter.loginByVisitor does). */
public final class Session {
    private Session() {}

    /** Logs in as a visitor and returns the backend's user of the new token. */
    public static ReaderBackend.User visitor() {
        String[] token = new String[1];
        FetchRetrofitEngine.post("api/v1/user/tourist/login").subscribe(new FetchCallback<UserLoginData>() {
            @Override
            public void onSuccess(UserLoginData data) {
                GlobalUserManager.instance().updateUserLoginData(0, data);
                token[0] = data.getUserToken();
            }
        });
        Flow.waitFor("visitor login", () -> token[0] != null);
        return TestBackend.get().userOfToken(GlobalUserManager.instance().getToken());
    }

    /** Logs in with a mobile number through the app's SMS-code path (as LoginPresenter does); the user becomes a member (role 1). */
    public static ReaderBackend.User member(String mobile) {
        boolean[] sent = new boolean[1];
        FetchRetrofitEngine.post("api/v1/user/send/code").addParams("mobile", mobile).subscribe(new FetchCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sent[0] = true;
            }
        });
        Flow.waitFor("sms code", () -> sent[0]);
        String[] token = new String[1];
        FetchRetrofitEngine.post("api/v1/user/mobile/login").addParams("mobile", mobile)
                .addParams("code", TestBackend.get().smsCodes.get(mobile)).subscribe(new FetchCallback<UserLoginData>() {
            @Override
            public void onSuccess(UserLoginData data) {
                GlobalUserManager.instance().updateUserLoginData(1, data);
                token[0] = data.getUserToken();
            }
        });
        Flow.waitFor("mobile login", () -> token[0] != null);
        return TestBackend.get().userOfToken(GlobalUserManager.instance().getToken());
    }

    /** App packages of the sign-in platforms. */
    public static final String QQ = "com.tencent.mobileqq", WECHAT = "com.tencent.mm";

    /** Makes this test's device the one of this id, with these apps installed (a platform's sign-in openid is fixed per device). */
    public static void device(String androidId, String... apps) {
        Settings.Secure.putString(Flow.app().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        for (String app : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            shadowOf(Flow.app().getPackageManager()).installPackage(info);
        }
    }

    /** Saves a reading record the way the reader does (api/v1/user/readrecord/save), as an earlier read leaves it. */
    public static void saveRecord(String bookId, String chapterId) {
        boolean[] done = new boolean[1];
        FetchRetrofitEngine.post("api/v1/user/readrecord/save").addParams("book_id", bookId)
                .addParams("chapter_id", chapterId).addParams("read_time", 60)
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        done[0] = true;
                    }
                });
        Flow.waitFor("record saved", () -> done[0]);
    }
}

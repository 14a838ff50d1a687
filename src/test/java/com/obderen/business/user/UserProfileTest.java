package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.user.pages.profile.EditProfileActivity;
import com.obderen.business.user.pages.profile.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class UserProfileTest {

    /** A picture file on the device, as the gallery would hand it over. */
    static File picture() throws Exception {
        File file = new File(Flow.app().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static UserProfileActivity openProfile() {
        shadowOf(Flow.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return UserKit.open(a -> ARoute.getInstance().gotoUserInfo(a));
    }

    @Test
    public void profileUploadsAPickedAvatarSetsSexAndBirthdayAndBindsThenUnbindsWechat() throws Exception {
        ReaderBackend.User user = Session.member("13700000002");
        UserProfileActivity page = openProfile();

        UserKit.click(page.findViewById(R.id.ui_user_avatar));
        Intent picker = Flow.nextStarted("picture picker");
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Flow.waitFor("avatar saved", () -> user.avatar.contains("uploads/"));
        assertEquals(user.avatar, GlobalUserManager.instance().getUserAvatar());

        UserKit.click(page.findViewById(R.id.ui_user_sex));
        shadowOf((ListView) Flow.dialog().findViewById(R.id.lv_dialog_content)).performItemClick(1);
        Flow.waitFor("sex saved", () -> user.sex == 2);
        assertEquals("女", ((android.widget.TextView) page.findViewById(R.id.tv_user_sex)).getText().toString());

        UserKit.click(page.findViewById(R.id.ui_user_birthday));
        Intent birthday = Flow.nextStarted("birthday dialog");
        assertEquals("/UserBirthdayDialog", birthday.getStringExtra("url"));
        HashMap<String, Object> result = new HashMap<>();
        result.put("birthday", "1990-05-06");
        shadowOf(page).receiveResult(birthday, Activity.RESULT_OK, new Intent().putExtra("ActivityResult", result));
        Flow.waitFor("birthday saved", () -> "1990-05-06".equals(user.birthday));
        assertEquals("1990-05-06", ((android.widget.TextView) page.findViewById(R.id.tv_user_birthday)).getText().toString());

        UserKit.click(page.findViewById(R.id.ui_user_name));
        Intent edit = Flow.nextStarted("nickname editor");
        assertEquals(EditProfileActivity.class.getName(), UserKit.target(edit));
        assertEquals(user.nickname, edit.getStringExtra("page_extras"));

        Session.device("device-profile", Session.WECHAT);
        UserKit.click(page.findViewById(R.id.ui_bind_wx));
        Flow.waitFor("bound", () -> user.wechat != null);
        Flow.waitFor("shown bound", () -> "已绑定".equals(((android.widget.TextView) page.findViewById(R.id.tv_bind_wx)).getText().toString()));
        UserKit.click(page.findViewById(R.id.ui_bind_wx));
        UserKit.click(Flow.dialog().findViewById(R.id.tv_dialog_confirm));
        Flow.waitFor("unbound", () -> user.wechat == null);
        Flow.waitFor("shown unbound", () -> "未绑定".equals(((android.widget.TextView) page.findViewById(R.id.tv_bind_wx)).getText().toString()));
    }

    @Test
    public void profileIgnoresCancelledPickersAndEmptyBirthdaysAndSaysWhenQqIsMissing() throws Exception {
        ReaderBackend.User user = Session.member("13700000003");
        UserProfileActivity page = openProfile();

        UserKit.click(page.findViewById(R.id.ui_user_avatar));
        shadowOf(page).receiveResult(Flow.nextStarted("picker"), Activity.RESULT_CANCELED, null);
        UserKit.click(page.findViewById(R.id.ui_user_birthday));
        shadowOf(page).receiveResult(Flow.nextStarted("birthday dialog"), Activity.RESULT_CANCELED, null);
        UserKit.click(page.findViewById(R.id.ui_bind_qq));
        assertEquals("请您先安装QQ客户端!", UserKit.latestToast());
        UserKit.pause(300);
        assertEquals("", user.avatar);
        assertEquals("", user.birthday);
        assertNull(user.qq);
    }
}

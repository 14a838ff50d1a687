package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.user.pages.profile.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class UserEditTest {

    @Test
    public void nicknameEditorSavesTheNewName() {
        ReaderBackend.User user = Session.member("13700000005");
        EditProfileActivity page = UserKit.open(a -> ARoute.getInstance().gotoEditProfile(a, 0, user.nickname));
        assertEquals(user.nickname, ((EditText) page.findViewById(R.id.et_content)).getText().toString());

        UserKit.type(page.findViewById(R.id.et_content), "夜读人");
        assertEquals("6", ((TextView) page.findViewById(R.id.tv_current_length)).getText().toString());
        UserKit.click(page.findViewById(R.id.title_right));
        Flow.waitFor("saved", page::isFinishing);
        assertEquals("夜读人", user.nickname);
        assertEquals("夜读人", GlobalUserManager.instance().getName());
        assertEquals("修改昵称成功", UserKit.latestToast());
    }

    @Test
    public void signatureEditorRefusesBlankTextStopsAtFortyCharactersAndSaves() {
        ReaderBackend.User user = Session.member("13700000006");
        EditProfileActivity page = UserKit.open(a -> ARoute.getInstance().gotoEditProfile(a, 1, ""));
        EditText input = page.findViewById(R.id.et_content);
        assertEquals("/40", ((TextView) page.findViewById(R.id.tv_max_length)).getText().toString());

        UserKit.type(input, "   ");
        UserKit.click(page.findViewById(R.id.title_right));
        assertEquals("请输入提交内容", UserKit.latestToast());

        String forty = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        input.setText("");
        input.getText().append(forty.substring(0, 10));
        input.getText().append(forty.substring(10));
        input.getText().append("甲");
        assertEquals(forty, input.getText().toString());
        assertFalse(page.isFinishing());
        assertEquals("", user.signature);

        UserKit.click(page.findViewById(R.id.title_right));
        Flow.waitFor("saved", page::isFinishing);
        assertEquals(forty, user.signature);
        assertEquals("更新签名成功", UserKit.latestToast());
    }
}

/*
 * Opens the PictureSelector gallery as soon as the activity is created, so the user can pick one
 * image or take a photo, then closes the activity when the picker returns. onCreate launches the
 * picker with request code 188, and onActivityResult reads the selection back only when that code
 * and RESULT_OK both match. It then finishes in every case.
 */
package com.company.business.hybrid.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obderen.business.user.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ImagePickerActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 188 given to forResult is the request code that onActivityResult checks, so the two
        // numbers must change together.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                // 单选模式
                .selectionMode(1)
                // 是否可预览图片
                .isPreviewImage(true)
                // 图片列表点击 缩放效果
                .isZoomAnim(true)
                // 是否拍照
                .isCamera(true)
                // 是否裁剪
                .isEnableCrop(false)
                // 是否压缩
                .isCompress(true)
                // 每行显示图片数量
                .imageSpanCount(3)
                // 裁剪比例
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                // 是否显示gif图片
                .isGif(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                // 是否开启点击声音
                .isOpenClickSound(false)
                // 压缩大小KB
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only a list of exactly one item is read, which matches the single-choice mode
                // set in onCreate. An empty or null list falls through to finish.
                if (selectList != null && selectList.size() == 1) {
                    LocalMedia localMedia = selectList.get(0);
                }
            }
        }
        // Runs for every result, including a cancelled pick or another request code, so the
        // activity never stays open behind the picker.
        finish();
    }
}

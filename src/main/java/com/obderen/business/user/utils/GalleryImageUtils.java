/*
 * Asks at runtime for the storage-read and camera permissions, then opens a single-image picker
 * with camera, 1:1 cropping and compression enabled. The picker reports back to the calling
 * activity under PictureConfig.CHOOSE_REQUEST. That activity must pass its onActivityResult
 * arguments to getImage to obtain the chosen file path. On denial a toast is shown and no picker
 * opens.
 */
package com.obderen.business.user.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.cytaren.base.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class GalleryImageUtils {

    public static void openGallery(Activity activity) {
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted(permissions -> openGalleryForResult(activity))
                .onDenied(permissions -> ToastUtils.showToast(activity, "获取权限失败"))
                .start();
    }

    /**
     * Runs only from the granted callback of openGallery, so both permissions are held when the
     * picker starts.
     */
    private static void openGalleryForResult(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()) // 加载图片引擎
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .imageSpanCount(3) // 总列数
                .withAspectRatio(1, 1)
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)
                .showCropGrid(true)
                .isOpenClickSound(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Returns null unless the result is OK, the code is CHOOSE_REQUEST and exactly one item was
     * chosen. Otherwise it returns the compressed path when the library marks the item compressed,
     * else the original path.
     */
    public static String getImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // 压缩过则取压缩路径，否则取原图路径
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() == 1) {
                        LocalMedia media = selectList.get(0);
                        return media.isCompressed() ? media.getCompressPath() : media.getPath();
                    }
                    break;
            }
        }
        return null;
    }
}

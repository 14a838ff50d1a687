/*
 * An image slot for a feedback form that holds at most one picked local image. A tap with no image
 * asks for permissions and opens a single-image picker; a tap with an image offers to delete it.
 * The picker reports to the host activity, which must forward its onActivityResult call to this
 * view. A single valid pick becomes mLocalImage and is shown through the inherited loadImage.
 * getLocalImage gives that path, or null before any pick or after deletion.
 */
package com.obderen.business.user.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cytaren.base.utils.ToastUtils;
import com.cytaren.image.widget.ImageAsyncView;
import com.cytaren.widget.dialog.UIDialog;
import com.obderen.business.user.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 意见反馈: 上传图片能力
 */
public class GalleryImageView extends ImageAsyncView {

    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either state opens the picker.
     */
    public void toggleAction(Activity activity) {

        if (TextUtils.isEmpty(mLocalImage)) {
            //没有本地图片
            addFeedbackImage(activity);
        } else {
            //存在本地图片
            deleteFeedbackImage(activity);
        }
    }

    private String mLocalImage;

    public String getLocalImage() {

        return mLocalImage;
    }

    private void addFeedbackImage(Activity activity) {

        // Same picker setup as GalleryImageUtils, except that cropping and the click sound are
        // off.
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted(permissions -> PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine()) // 加载图片引擎
                        .selectionMode(PictureConfig.SINGLE)
                        .isPreviewImage(true)
                        .isCamera(true) // 是否显示拍照按钮
                        .isZoomAnim(true) // 图片列表点击 缩放效果
                        .isEnableCrop(false)// 是否裁剪 true or false
                        .isCompress(true)// 是否压缩 true or false
                        .imageSpanCount(3) // 总列数
                        .withAspectRatio(1, 1)
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片 true or false

                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .isOpenClickSound(false)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST))//结果回调onActivityResult code
                .onDenied(permissions -> ToastUtils.showToast(getContext(), "获取权限失败"))
                .start();
    }

    private void deleteFeedbackImage(Activity activity) {

        new UIDialog.Builder(activity)
                .setMessage("是否删除已添加图片?")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("删除", (dialog, which) -> {

                    dialog.dismiss();
                    // Going through setLocalImage keeps the stored path and the loaded image in
                    // step.
                    setLocalImage(null);
                })
                .show();
    }

    private void setLocalImage(String localImage) {
        mLocalImage = localImage;

        super.loadImage(localImage);
    }

    // Not an override: ImageAsyncView has no onActivityResult; the activity forwards results here.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, other request codes and selections without exactly one item leave the
        // current image untouched.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 压缩过则取压缩路径，否则取原图路径
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() == 1) {
                    LocalMedia media = selectList.get(0);
                    String photoPath = media.isCompressed() ? media.getCompressPath() : media.getPath();

                    setLocalImage(photoPath);
                }
            }
        }
    }
}

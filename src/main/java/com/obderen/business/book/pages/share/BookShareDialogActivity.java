/*
 * Bottom-sheet style activity that lets the user share a book to a social platform chosen from a
 * four-column grid. Tapping a platform calls sharePlatform. The first tap fetches the book's share
 * payload from the server, caches it in bookShareEntity and then retries. Later taps reuse the
 * cached payload. doShare hands the payload to a lazily created MobShareHandler. onActivityResult
 * forwards results to that handler so platform callbacks can complete. The sheet closes on
 * success, on the cancel button or on a tap on the empty area.
 */
package com.obderen.business.book.pages.share;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cytaren.base.utils.ToastUtils;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.widget.FetchDialog;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mobile.engine.MobKit;
import com.cytaren.mobile.engine.share.MobShareHandler;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.share.MobShareInterface;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookShareBinding;

import java.util.ArrayList;
import java.util.List;

public class BookShareDialogActivity extends BaseActivity {

    private ActivityBookShareBinding mBinding;
    /**
     * Read from the "book_id" intent extra and sent as the parameter of the share request.
     */
    private String mBookId;
    /**
     * Null until the first successful share request. Afterwards it is reused for every platform,
     * with only its platform name rewritten.
     */
    private BookShareEntity bookShareEntity;

    /**
     * Created on the first share and kept so onActivityResult can reach the same handler that
     * started the share.
     */
    private MobShareHandler mShareHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*设置activity打开关闭动画*/
        super.overridePendingTransition(R.anim.anim_dialog_bottom_in, R.anim.anim_dialog_bottom_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_share);
        // Runs from the base class's content setup, so the binding and book id exist before
        // initDataBindingContent wires listeners.
        mBookId = getIntent().getStringExtra("book_id");
    }

    @Override
    protected void initDataBindingContent() {
        mBinding.vShareEmpty.setOnClickListener(view -> finish());
        mBinding.btnDialogCancel.setOnClickListener(view -> finish());

        // Four columns, so the two WeChat entries and the two QQ entries fit on one row when
        // WeChat is installed.
        mBinding.shareRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        FunShareMediaAdapter shareMediaAdapter = new FunShareMediaAdapter(generateFunShareMedia());
        shareMediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            FunShareMedia funShareMedia = shareMediaAdapter.getItem(position);
            MOB_PLATFORM mobPlatform = funShareMedia.platform;
            sharePlatform(mobPlatform);
        });
        mBinding.shareRecyclerView.setAdapter(shareMediaAdapter);
    }

    /**
     * Sets the platform name on the payload before each share, because one cached payload serves
     * every platform.
     */
    private void sharePlatform(MOB_PLATFORM platform) {
        if (bookShareEntity != null) {
            bookShareEntity.setPlatformName(platform.getName());
            doShare(platform);
        } else {
            // With no cached payload, a blocking "sharing" dialog is shown while the server
            // request runs. No failure handler is given here.
            FetchRetrofitEngine.get("api/v1/book/content/share")
                    .addParams("book_id", mBookId)
                    .setFetchView(FetchDialog.create(getContext(), "正在分享"))
                    .subscribe(new FetchCallback<BookShareEntity>() {
                        @Override
                        public void onSuccess(BookShareEntity data) {
                            BookShareDialogActivity.this.bookShareEntity = data;
                            // Re-entering sharePlatform with the payload now cached takes the
                            // first branch and performs the share.
                            sharePlatform(platform);
                        }
                    });
        }
    }

    private void doShare(MOB_PLATFORM platform) {
        // Created only once; the same handler instance must receive the activity results in
        // onShareResult.
        if (mShareHandler == null) {
            mShareHandler = new MobShareHandler(this);
        }
        mShareHandler.doShare(platform, bookShareEntity, new MobShareInterface() {
            @Override
            public void onShareComplete(MOB_PLATFORM platform) {
                ToastUtils.showToast(getContext(), "分享成功");
                // Closes the sheet only on success; a failure shows the error text and leaves the
                // sheet open for another platform.
                finish();
            }

            @Override
            public void onShareFail(MOB_PLATFORM platform, String errMsg) {
                ToastUtils.showToast(getContext(), errMsg);
            }
        });
    }

    /**
     * Ignores results that arrive before any share has created the handler.
     */
    private void onShareResult(int requestCode, int resultCode, Intent data) {
        if (mShareHandler != null) {
            mShareHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the superclass so the base activity handles its own results first.
        onShareResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        /*设置activity打开关闭动画*/
        super.overridePendingTransition(R.anim.anim_dialog_bottom_in, R.anim.anim_dialog_bottom_out);
    }

    private List<FunShareMedia> generateFunShareMedia() {
        List<FunShareMedia> funShareMediaList = new ArrayList<>();
        // WeChat targets are listed only when WeChat is installed. QQ and Qzone are always listed,
        // so the list holds two or four entries.
        if (MobKit.UMConfigure().isWXInstalled(BookShareDialogActivity.this)) {
            funShareMediaList.add(new FunShareMedia(MOB_PLATFORM.WEIXIN, R.drawable.vc_share_wx, "微信好友"));
            funShareMediaList.add(new FunShareMedia(MOB_PLATFORM.WEIXIN_CIRCLE, R.drawable.vc_share_wx_circle, "朋友圈"));
        }
        funShareMediaList.add(new FunShareMedia(MOB_PLATFORM.QQ, R.drawable.vc_share_qq, "QQ好友"));
        funShareMediaList.add(new FunShareMedia(MOB_PLATFORM.QZONE, R.drawable.vc_share_qzone, "QQ空间"));
        return funShareMediaList;
    }

    /**
     * Binds each share target to the item_book_more_dialog layout, showing its icon and label.
     */
    static class FunShareMediaAdapter extends BaseQuickAdapter<FunShareMedia, BaseViewHolder> {
        public FunShareMediaAdapter(List<FunShareMedia> dataList) {
            super(R.layout.item_book_more_dialog, dataList);
        }

        @Override
        protected void convert(BaseViewHolder holder, FunShareMedia data) {
            holder.setImageResource(R.id.iv_more_icon, data.icon)
                    .setText(R.id.tv_more_name, data.name);
        }
    }

    /**
     * Pairs a share platform with its drawable icon resource and display label.
     */
    static class FunShareMedia {
        public MOB_PLATFORM platform;
        public int icon;
        public String name;

        public FunShareMedia(MOB_PLATFORM platform, int icon, String name) {
            this.platform = platform;
            this.icon = icon;
            this.name = name;
        }
    }
}

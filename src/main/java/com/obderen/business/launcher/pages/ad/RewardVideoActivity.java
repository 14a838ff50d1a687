package com.obderen.business.launcher.pages.ad;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.company.business.launcher.R;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.user.GlobalUserManager;

import java.util.HashMap;

/**
 * 激励视频广告页（路由 /RewardVideoPage）。加载并播放一条激励视频，关闭时把结果交回打开它的页面：
 * Intent extra "ActivityResult" 中的 {reward, code, message}，FlutterBoost 把它转交给 Dart 页面，
 * 原生页面可用 ARouteMixins.parseResultExtras 读取。
 */
public class RewardVideoActivity extends BaseActivity {

    private GMRewardAd mRewardAd;
    private boolean mRewarded;
    private boolean mFinished;

    @Override
    protected void setDataBindingContent() {
    }

    @Override
    protected void initDataBindingContent() {
        loadRewardAd();
    }

    private void loadRewardAd() {
        mRewardAd = new GMRewardAd(this, getString(R.string.reward_unit_id_launcher));
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(false)
                .setRewardName("奖励")
                .setRewardAmount(1)
                .setUserID(GlobalUserManager.instance().getUserId())
                .build();
        mRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                finishWithResult(false, adError.code, adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                showRewardAd();
            }
        });
    }

    private void showRewardAd() {
        if (isFinishing() || mRewardAd == null) {
            return;
        }
        mRewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                finishWithResult(false, adError.code, adError.message);
            }

            @Override
            public void onRewardClick() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                mRewarded = rewardItem != null && rewardItem.rewardVerify();
            }

            @Override
            public void onRewardedAdClosed() {
                finishWithResult(mRewarded, 0, mRewarded ? "奖励已发放" : "未完成观看");
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                finishWithResult(false, -1, "视频播放失败");
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        mRewardAd.showRewardAd(this);
    }

    /**
     * Answers once: later callbacks (for example close after a show failure) are ignored.
     */
    private void finishWithResult(boolean reward, int code, String message) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        HashMap<String, Object> result = new HashMap<>();
        result.put("reward", reward);
        result.put("code", code);
        result.put("message", message);
        Intent data = new Intent();
        data.putExtra("ActivityResult", result);
        setResult(reward ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        finish();
    }

    /**
     * Leaving before the ad ends counts as no reward.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(mRewarded, 0, mRewarded ? "奖励已发放" : "未完成观看");
    }

    @Override
    protected void onDestroy() {
        if (mRewardAd != null) {
            mRewardAd.destroy();
            mRewardAd = null;
        }
        super.onDestroy();
    }
}

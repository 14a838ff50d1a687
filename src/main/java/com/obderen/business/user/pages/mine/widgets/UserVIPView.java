/*
 * Draws the VIP banner in code. A full-size background image is added first, then a title and
 * description on the start side and a button label with a trailing arrow on the end side.
 * RelativeLayout draws children in the order they are added, so the background stays underneath
 * everything else. The description and button TextViews are kept in fields, and resetUserData
 * rewrites both from GlobalUserManager whenever the fragment refreshes its VIP section.
 */
package com.obderen.business.user.pages.mine.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.user.R;

public class UserVIPView extends RelativeLayout {
    /**
     * Both fields are assigned during init; resetUserData dereferences them directly, with no null
     * check.
     */
    private TextView mVIPButtonView;
    private TextView mVIPDescribeView;

    public UserVIPView(Context context) {
        this(context, null);
    }

    public UserVIPView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor calls init, and the shorter ones chain into it, so the children are
     * added exactly once.
     */
    public UserVIPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ensureBackgroundView(context);

        ensureVIPTextView(context);
        ensureVIPDescribeView(context);

        ensureVIPButtonView(context);
        ensureVIPArrowView(context);
    }

    private void ensureBackgroundView(Context context) {
        ImageView backgroundView = new ImageView(context);
        backgroundView.setAdjustViewBounds(true);
        // CENTER_CROP with MATCH_PARENT params fills the whole banner, cropping the image edges
        // rather than stretching it when its aspect ratio differs.
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setImageResource(R.drawable.bg_user_banner_vip);

        RelativeLayout.LayoutParams backgroundViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(backgroundView, backgroundViewLayoutParams);
    }

    private void ensureVIPTextView(Context context) {
        TextView vipTextView = new TextView(context);
        vipTextView.setText(R.string.user_vip_text);
        vipTextView.setTextColor(0xFFE6BB87);
        // Text sizes are set as raw pixels because getDimension already returns device pixels.
        vipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dp_15));

        RelativeLayout.LayoutParams vipTextViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vipTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        vipTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        vipTextViewLayoutParams.setMarginStart(getDimension(R.dimen.dp_15));

        addView(vipTextView, vipTextViewLayoutParams);
    }

    private void ensureVIPDescribeView(Context context) {
        TextView vipDescribeView = new TextView(context);
        vipDescribeView.setText(R.string.user_vip_describe);
        vipDescribeView.setTextColor(0xFFF3D4B2);
        vipDescribeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dp_11));

        RelativeLayout.LayoutParams vipDescribeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The description is placed by its start margin alone, not relative to the title, so its
        // horizontal spot depends only on the dp_83 margin.
        vipDescribeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        vipDescribeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        vipDescribeLayoutParams.setMarginStart(getDimension(R.dimen.dp_83));

        addView(vipDescribeView, vipDescribeLayoutParams);
        mVIPDescribeView = vipDescribeView;
    }

    private void ensureVIPButtonView(Context context) {
        TextView vipButtonView = new TextView(context);
        vipButtonView.setText(R.string.user_vip_button);
        vipButtonView.setTextColor(0xFFFFCC67);
        vipButtonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dp_11));

        RelativeLayout.LayoutParams vipButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button and the arrow both align to the end edge and are kept apart only by their
        // differing end margins, dp_26 and dp_16.
        vipButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        vipButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        vipButtonLayoutParams.setMarginEnd(getDimension(R.dimen.dp_26));

        addView(vipButtonView, vipButtonLayoutParams);
        mVIPButtonView = vipButtonView;
    }

    private void ensureVIPArrowView(Context context) {
        ImageView vipArrowView = new ImageView(context);
        vipArrowView.setAdjustViewBounds(true);
        vipArrowView.setImageResource(R.drawable.vc_tile_trailing);
        // The arrow is tinted the same colour as the button text so the two read as one control.
        vipArrowView.setColorFilter(0xFFFFCC67);

        RelativeLayout.LayoutParams vipArrowLayoutParams = new RelativeLayout.LayoutParams(
                getDimension(R.dimen.dp_6), getDimension(R.dimen.dp_10));
        vipArrowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        vipArrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        vipArrowLayoutParams.setMarginEnd(getDimension(R.dimen.dp_16));

        addView(vipArrowView, vipArrowLayoutParams);
    }

    public void resetUserData() {
        // VIP state is read fresh on each call: a VIP user sees "有效期至：" followed by
        // getVipExpiredAt() and a button reading 去续费, while anyone else gets an empty description
        // and 去开通.
        boolean isVip = GlobalUserManager.instance().isVip();
        mVIPDescribeView.setText(isVip ? String.format("有效期至：%s", GlobalUserManager.instance().getVipExpiredAt()) : "");
        mVIPButtonView.setText(isVip ? "去续费" : "去开通");
    }

    private int getDimension(@DimenRes int dimenRes) {
        // The cast drops the fraction of the pixel size, e.g. 15.75 px becomes 15 px.
        return (int) getResources().getDimension(dimenRes);
    }
}

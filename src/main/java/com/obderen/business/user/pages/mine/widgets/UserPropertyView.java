/*
 * Draws the wallet banner on the profile page entirely in code. The background is set on the
 * layout itself, then an icon, a title, a balance line and a recharge button are added as children
 * in init. Only the balance TextView is kept in a field, so setPropertyBalance is the one way to
 * change content after construction. Sizes and margins come from dimension resources through
 * getDimension, and text sizes are applied as raw pixels.
 */
package com.obderen.business.user.pages.mine.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.obderen.business.user.R;

public class UserPropertyView extends RelativeLayout {
    /**
     * Assigned by ensurePropertyBalanceView during construction; it holds the placeholder string
     * until setPropertyBalance is called.
     */
    private TextView mPropertyBalanceView;

    public UserPropertyView(Context context) {
        this(context, null);
    }

    public UserPropertyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor calls init, and the shorter ones chain into it, so every construction
     * path builds the children exactly once.
     */
    public UserPropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ensureBackgroundView(context);

        ensureIconView(context);
        ensurePropertyTextView(context);
        ensurePropertyBalanceView(context);

        ensurePropertyButtonView(context);
    }

    /**
     * The drawable is the layout's own background rather than a child view, so it needs no layout
     * params and sits under all the children.
     */
    private void ensureBackgroundView(Context context) {
        setBackgroundResource(R.drawable.bg_user_banner_property);
    }

    private void ensureIconView(Context context) {
        ImageView iconView = new ImageView(context);
        iconView.setAdjustViewBounds(true);
        iconView.setImageResource(R.drawable.vc_user_wallet);

        // The icon is centred vertically at the left edge; the text column starts at the larger
        // dp_46 margin so that it clears the icon.
        RelativeLayout.LayoutParams iconViewLayoutParams = new RelativeLayout.LayoutParams(getDimension(R.dimen.dp_21), getDimension(R.dimen.dp_22));
        iconViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconViewLayoutParams.setMarginStart(getDimension(R.dimen.dp_15));

        addView(iconView, iconViewLayoutParams);
    }

    private void ensurePropertyTextView(Context context) {
        TextView propertyView = new TextView(context);
        propertyView.setText(R.string.user_property);
        propertyView.setTextColor(0xFF333333);
        // COMPLEX_UNIT_PX is used because getDimension already returns device pixels; an SP or DP
        // unit would scale the value a second time.
        propertyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dp_14));

        RelativeLayout.LayoutParams propertyViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title is pinned to the top and the balance to the bottom with matching margins, and
        // both share one start margin, so they form a single column.
        propertyViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        propertyViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        propertyViewLayoutParams.topMargin = getDimension(R.dimen.dp_13);
        propertyViewLayoutParams.setMarginStart(getDimension(R.dimen.dp_46));

        addView(propertyView, propertyViewLayoutParams);
    }

    private void ensurePropertyBalanceView(Context context) {
        TextView propertyBalanceView = new TextView(context);
        propertyBalanceView.setText(R.string.user_property_value);
        propertyBalanceView.setTextColor(ContextCompat.getColor(context, R.color.color_text_active));
        propertyBalanceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dp_12));

        RelativeLayout.LayoutParams propertyBalanceLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        propertyBalanceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        propertyBalanceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        propertyBalanceLayoutParams.bottomMargin = getDimension(R.dimen.dp_13);
        propertyBalanceLayoutParams.setMarginStart(getDimension(R.dimen.dp_46));

        addView(propertyBalanceView, propertyBalanceLayoutParams);
        mPropertyBalanceView = propertyBalanceView;
    }

    private void ensurePropertyButtonView(Context context) {
        TextView propertyButtonView = new TextView(context);
        // A plain TextView with no listener; taps fall through to the parent, where the fragment's
        // click handler opens recharge.
        propertyButtonView.setBackgroundResource(R.drawable.btn_user_recharge);
        propertyButtonView.setText(R.string.user_recharge);
        propertyButtonView.setGravity(Gravity.CENTER);
        propertyButtonView.setTextColor(0xFFFFFFFF);
        propertyButtonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dp_13));

        RelativeLayout.LayoutParams propertyButtonLayoutParams = new RelativeLayout.LayoutParams(getDimension(R.dimen.dp_50), getDimension(R.dimen.dp_27));
        propertyButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        propertyButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        propertyButtonLayoutParams.setMarginEnd(getDimension(R.dimen.dp_15));

        addView(propertyButtonView, propertyButtonLayoutParams);
    }

    private int getDimension(@DimenRes int dimenRes) {
        // The cast drops the fraction, e.g. 40.9 px becomes 40 px.
        return (int) getResources().getDimension(dimenRes);
    }

    public void setPropertyBalance(String balance) {
        // The string is shown exactly as given; the fragment passes GlobalUserManager's balance
        // straight in.
        if (mPropertyBalanceView != null) {
            mPropertyBalanceView.setText(balance);
        }
    }
}

/*
 * An image view that acts as a checkbox, keeping its checked state in the view's selected flag so
 * the selector drawable set in init shows the matching image. Every constructor runs init, which
 * installs a click handler that calls toggle. toggle flips the state and then notifies the
 * optional listener, while setChecked changes the state without notifying it.
 */
package com.cytaren.mixins.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.cytaren.mixins.R;

public class CheckImageButton extends AppCompatImageView
        implements Checkable
{
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CheckImageButton(Context context)
    {
        super(context);
        init(context);
    }

    public CheckImageButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CheckImageButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        super.setImageResource(R.drawable.vc_check_image_selector);
        super.setSelected(false);
        // A view holds a single click listener, so a later setOnClickListener on this view
        // replaces this toggle handler and clicks stop toggling.
        super.setOnClickListener(v -> CheckImageButton.this.toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // The listener is not called here, so programmatic changes do not notify it; only toggle,
        // including toggles from clicks, notifies it.
        super.setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return super.isSelected();
    }

    @Override
    public void toggle() {
        // The flag is flipped before the listener runs, so a button that was unchecked reports
        // true.
        boolean selected = !super.isSelected();
        super.setSelected(selected);
        if (mOnCheckedChangeListener != null){
            mOnCheckedChangeListener.onCheckedChanged(CheckImageButton.this, selected);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckImageButton buttonView, boolean isChecked);
    }
}

/*
 * A centred loading dialog with no background dimming that acts as a FetchViewImpl, so request
 * code can show and hide it through that interface. The constructor is private, so instances come
 * from the create factories, which return null unless the context is an Activity; callers must
 * check for null. Show and hide act only when the showing state would change.
 */
package com.cytaren.fetch.engine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.cytaren.fetch.engine.R;
import com.cytaren.fetch.view.FetchViewImpl;

/**
 * 网络请求对 Dialog 控件的封装{@link FetchViewImpl}
 *
 */
public class FetchDialog extends Dialog implements FetchViewImpl{

    private FetchDialog(Context context, String loadingTips) {
        super(context, R.style.FetchLoadingStyle);
        getWindow().setGravity(Gravity.CENTER);
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0f);

        setContentView(R.layout.dialog_fetch);
        setCanceledOnTouchOutside(false);

        // With null tips, the text from the dialog_fetch layout is kept.
        if (loadingTips != null) {
            TextView view = (TextView) findViewById(R.id.fetch_message);
            if (view != null) {
                view.setText(loadingTips);
            }
        }
    }

    public static FetchDialog create(Context context) {
        return create(context, null);
    }

    public static FetchDialog create(Context context, String loadingTips) {
        return context instanceof Activity
                ? new FetchDialog(context, loadingTips)
                : null;
    }

    @Override
    public void showFetchView() {
        if (!super.isShowing()) {
            super.show();
        }
    }

    @Override
    public void hideFetchView() {
        if (super.isShowing()) {
            super.dismiss();
        }
    }
}

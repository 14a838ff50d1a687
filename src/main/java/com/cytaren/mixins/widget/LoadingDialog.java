/*
 * A dialog centred in its window that shows the dialog_loading layout and, in the constructor,
 * loads the loading drawable into its image through GlideLoader.
 */
package com.cytaren.mixins.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.cytaren.image.engine.GlideLoader;
import com.cytaren.mixins.R;

public class LoadingDialog extends Dialog
{
    private ImageView iv;
    public LoadingDialog(Context context) {
        super(context, R.style.BottomDialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_loading);
        // This lookup must follow setContentView, because before it the dialog has no view with
        // this id.
        iv = (ImageView) findViewById(R.id.loading);
        GlideLoader.with().loadImage(context, R.drawable.loading).into(iv);
    }
}

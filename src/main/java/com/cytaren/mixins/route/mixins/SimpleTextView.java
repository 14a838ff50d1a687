package com.cytaren.mixins.route.mixins;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

/**
 * Native text for the "<simple-text-view>" type. It shows the "text" creation param, or names the
 * view id when Dart passes none.
 */
class SimpleTextView implements PlatformView {

    private final TextView textView;

    SimpleTextView(Context context, int id, Map<String, Object> params) {
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        Object text = params != null ? params.get("text") : null;
        textView.setText(text != null ? String.valueOf(text) : "原生视图 (id: " + id + ")");
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void dispose() {
    }
}

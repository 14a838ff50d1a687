// Stand-in for io.flutter.embedding.android.FlutterView (Flutter embedding).
// No Flutter UI is rendered here: the view shows a plain text naming the page and its arguments.
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class FlutterView extends FrameLayout {
    private final TextView pageText;

    public FlutterView(Context context) {
        super(context);
        pageText = new TextView(context);
        pageText.setTextColor(Color.DKGRAY);
        pageText.setTextSize(16);
        pageText.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        pageText.setPadding(padding, padding, padding, padding);
        addView(pageText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Names the Flutter page this view stands for. */
    public void showPage(String url, Map<?, ?> arguments) {
        StringBuilder text = new StringBuilder("Flutter 页面：").append(url);
        if (arguments != null && !arguments.isEmpty()) {
            text.append("\n参数：");
            for (Map.Entry<?, ?> entry : arguments.entrySet()) {
                text.append("\n").append(entry.getKey()).append(" = ").append(entry.getValue());
            }
        }
        pageText.setText(text);
        setContentDescription(url);
    }
}

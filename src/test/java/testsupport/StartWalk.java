package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Messages;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.obderen.business.launcher.pages.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * The program's start walk (run by {@link AppStart}): starts the app from its launcher entry against the
 * backend stand-in, goes through privacy consent, visitor login, global config and the first-run guide page
 * to the main screen, prints every screen reached with its visible texts, and writes a PNG of the main screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk {

    static void print(String screen, View root) {
        System.out.println("== " + screen);
        List<String> texts = Flow.texts(root);
        for (String text : texts) System.out.println("   " + text.replace('\n', ' '));
    }

    @Test
    public void walkToTheMainScreen() throws IOException {
        System.out.println("backend stand-in: " + System.getProperty("reader.base.url"));
        Intent launcher = Flow.app().getPackageManager().getLaunchIntentForPackage(Flow.app().getPackageName());
        Activity splash = Flow.launch(launcher);
        Dialog privacy = ShadowDialog.getLatestDialog();
        print(splash.getClass().getSimpleName() + " - privacy dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(com.cytaren.widget.R.id.tv_dialog_confirm).performClick();
        System.out.println("   -> 同意 (consent stored, visitor login, global config)");

        FlutterBoostActivity guide = Flow.launch(Flow.nextStarted("guide page"));
        print("Flutter container " + guide.getUrl() + " (user " + com.cytaren.mixins.user.GlobalUserManager.instance().getUserId() + ")",
                guide.getWindow().getDecorView());
        // The Dart guide page, once done, pushes the native main page through FlutterBoost.
        Messages.CommonParams push = new Messages.CommonParams();
        push.setPageName("/MainPage");
        push.setArguments(new HashMap<>());
        FlutterBoost.instance().getPlugin().pushNativeRoute(push);
        System.out.println("   -> guide page pushes /MainPage");

        Intent mainIntent = Flow.nextStarted("main screen");
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = Flow.launch(mainIntent);
        Activity intro = Flow.launch(Flow.nextStarted("first-launch page over the main screen"));
        print(intro.getClass().getSimpleName() + " (first-launch teen-mode intro, over the main screen)", intro.getWindow().getDecorView());
        View decor = main.getWindow().getDecorView();
        print(main.getClass().getSimpleName(), decor);

        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("main.screen.png", "target/main-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("main screen picture: " + png);
    }
}

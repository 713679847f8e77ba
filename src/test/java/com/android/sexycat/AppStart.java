/*
 * Robolectric run of the first start: it builds the launcher screen, taps start, passes the
 * register screen by its skip button when the app routes there, then opens the main screen with
 * the intent that came out. It waits for the product list to fill from the stub server, prints the
 * four tab labels from AppConfig.mainNavCache and the first three product names, and draws the
 * screen into a PNG. The native graphics mode and the fixed 360x640dp xhdpi screen make the
 * drawing produce real pixels at a known size.
 */
package com.android.sexycat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.activity.NavActivity;
import com.android.sexycat.activity.RegisterActivity;
import com.android.sexycat.common.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The start command of the README: the launcher as a first-time user meets it, up to the main screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        nav.findViewById(R.id.activity_nav_start_rl).performClick();
        Intent next = shadowOf(nav).getNextStartedActivity();
        // When the start button goes straight to the main screen, next is already its intent and
        // the register step is skipped.
        if (next.getComponent().getClassName().equals(RegisterActivity.class.getName())) {
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
            register.findViewById(R.id.activity_register_skip_rl).performClick();
            next = shadowOf(register).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final ListView products = (ListView) main.findViewById(R.id.activity_main_products_lv);
        // The products come from a background request, so the looper is run until the list holds
        // more than one row as StartTest.rows counts them.
        waitFor(() -> StartTest.rows(products) > 1);
        System.out.println("tabs: " + AppConfig.mainNavCache.retdata.m.text + " " + AppConfig.mainNavCache.retdata.z.text
                + " " + AppConfig.mainNavCache.retdata.s.text + " " + AppConfig.mainNavCache.retdata.g.text);
        for (int i = 0; i < 3; i++) {
            // Positions start after the header views, so i = 0 is the first product row. Building
            // a row with no view to reuse gives a fresh view whose text is read directly.
            View row = products.getAdapter().getView(products.getHeaderViewsCount() + i, null, products);
            System.out.println("row " + (i + 1) + ": " + ((TextView) row.findViewById(R.id.adapter_lv_productfavorite_name_tv)).getText());
        }
        View screen = main.getWindow().getDecorView();
        // At xhdpi (density 2) the 360x640dp screen is 720x1280 pixels, and the bitmap takes the
        // decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        FileOutputStream out = new FileOutputStream("target/main-screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: target/main-screen.png");
    }
}

/*
 * Checks that pictures the app loads arrive from the stub server and decode into real pixels,
 * using native graphics so BitmapFactory and Bitmap.getPixel work on actual image data. served
 * fetches a picture from the stub server directly and samples it, while shown and shows sample
 * what an ImageView displays; both apply the same mask so their colours can be compared for
 * equality.
 */
package com.android.sexycat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.activity.NavActivity;
import com.android.sexycat.activity.PhotoActivity;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures at the image hosts the code names reach the replacement and decode with real drawing (issue 17). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends AppTest {

    /** The colour of the solid picture that the replacement serves at that path, to RGB 565's precision. */
    private static int served(String path) throws Exception {
        // Fetches straight from the stub server on the loopback address, bypassing the app, and
        // reads pixel (0,0), which stands for the whole solid picture.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path).openStream()) {
            // The mask keeps the top 5, 6 and 5 bits of red, green and blue and drops alpha, so a
            // colour survives a 565 round trip: 0xFF7F3F1F becomes 0x783C18.
            return BitmapFactory.decodeStream(in).getPixel(0, 0) & 0xf8fcf8;
        }
    }

    /** The centre colour of the picture the view shows, to RGB 565's precision; 0 while it shows none. */
    private static int shown(ImageView view) {
        // Anything but a bitmap, including a placeholder or no drawable, counts as nothing shown.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel with the same mask as served.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xf8fcf8;
    }

    /** Whether an ImageView at or below the view shows that colour. */
    private static boolean shows(View view, int colour) {
        // Depth-first; returns at the first ImageView showing the colour, and views of other kinds
        // never match.
        if (view instanceof ImageView) {
            return shown((ImageView) view) == colour;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), colour)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void secondStartShowsTheSavedAd() throws Exception {
        // The image loader holds its download's target view weakly, so a collection during the
        // download drops it unsaved; as on a next start, the ad is asked for again until one is saved.
        final long[] asked = {System.currentTimeMillis()};
        // The time of the last request sits in an array so the lambda can update it; a new request
        // goes out every 3 seconds until the saved ad's key is set.
        waitFor(() -> {
            if (System.currentTimeMillis() - asked[0] > 3000) {
                new ApiRequester(SexCatApplication.getInstance()).dispatch(85);
                asked[0] = System.currentTimeMillis();
            }
            return PrefsUtil.getString("bigAd", "ad") != null;
        });
        // A fresh start screen reads the saved ad and shows it as a bitmap.
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        assertTrue(shown((ImageView) nav.findViewById(R.id.activity_nav_ad_iv)) != 0);
    }

    @Test
    public void topicPicturesAndThePhotoViewerShowTheServedPictures() throws Exception {
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        final TopicAndCommentActivity topic = Robolectric.buildActivity(TopicAndCommentActivity.class,
                new Intent().putExtra("pushid", "6")).setup().get();
        final ViewGroup pictures = (ViewGroup) topic.findViewById(R.id.activity_topicandcomment_pic_ll);
        // The colour the first topic picture should have, read from the server before the app
        // shows it.
        final int first = served("/thumb/np660/201507/9/55a0000009918.jpg");
        waitFor(() -> shows(pictures, first));
        int i = 0;
        // The picture row mixes ImageViews with other views; the first ImageView is the one tapped
        // to open the viewer.
        while (!(pictures.getChildAt(i) instanceof ImageView)) {
            i++;
        }
        pictures.getChildAt(i).performClick();
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
        final View pager = photo.findViewById(R.id.activity_photo_hvp);
        // The viewer's pager must show the same picture, at the same masked colour.
        waitFor(() -> shows(pager, first));
    }
}

package com.caldavel.gmsupersdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric: launches ChatQPActivity with the page given as -Durl=...
 * and prints what it shows. Run it with: mvn -q test -Dtest=ChatQPStart -Durl=https://...
 */
@RunWith(RobolectricTestRunner.class)
public class ChatQPStart {

    @Test
    public void start() {
        ChatQPActivity activity = Robolectric.buildActivity(ChatQPActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("url")))).setup().get();
        ChatQPDialog dialog = activity.getChatQPDialog();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        System.out.println("chat dialog showing: " + dialog.isShowing());
        System.out.println("page loaded: " + shadowOf(dialog.webView).getLastLoadedUrl());
        System.out.println("activity window: " + params.width + "x" + params.height);
    }
}

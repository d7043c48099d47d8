/*
 * Robolectric tests that start ChatQPActivity with an ACTION_VIEW Intent whose data is a page
 * address, then check through shadows what the activity and its ChatQPDialog do. JUnit makes a new
 * instance for each test method, so the activity, dialog and WebView fields are built fresh each
 * time. Tests get the WebViewClient and WebChromeClient the activity installed from the WebView's
 * shadow and call their callbacks directly. Some tests idle the main Looper so that work posted
 * there, such as dismissal callbacks, runs before the assertions.
 */
package com.caldavel.gmsupersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.ns01.nw.Manifest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChatQPActivityTest {

    private static final String PAGE = "https://chat.example.test/room";

    private final ChatQPActivity activity = Robolectric.buildActivity(ChatQPActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE))).setup().get();

    /**
     * Field initializers run in order, so the dialog is read only after setup() has created and
     * shown it.
     */
    private final ChatQPDialog dialog = activity.getChatQPDialog();

    private final WebView webView = dialog.webView;

    @Test
    public void opensTheChatOverATinyWindow() {
        assertTrue(dialog.isShowing());
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The activity's own window is kept to one pixel at the top-left corner, while the
        // dialog's window fills the screen.
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(1, params.width);
        assertEquals(1, params.height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
    }

    @Test
    public void linksLoadInTheSameWebViewAndOtherSchemesAreSwallowed() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://chat.example.test/next"));
        assertEquals("http://chat.example.test/next", shadowOf(webView).getLastLoadedUrl());
        // A tel: link counts as handled, yet nothing loads, so the last loaded address stays the
        // http one.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:12345"));
        assertEquals("http://chat.example.test/next", shadowOf(webView).getLastLoadedUrl());
        // A null address is not overridden, which leaves the load to the WebView's default
        // handling.
        assertFalse(client.shouldOverrideUrlLoading(webView, (String) null));
    }

    @Test
    public void sslErrorWaitsForTheUserToProceedOrCancel() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        final List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        client.onReceivedSslError(webView, handler, null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SSL 인증 실페,계속 방문하시겠습니까?", shadowOf(prompt).getMessage());
        // Neither handler method runs until a button in the prompt is clicked.
        assertTrue(answers.isEmpty());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        client.onReceivedSslError(webView, handler, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main Looper runs anything the clicks posted before the recorded order is
        // checked: proceed for the first error, cancel for the second.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[proceed, cancel]", answers.toString());
    }

    @Test
    public void progressMovesTheDialogsBar() {
        // Calls the chrome client directly with 42 percent, and the dialog's bar must show the
        // same value.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 42);
        assertEquals(42, dialog.progressBar.getProgress());
    }

    @Test
    public void fileChooserRequestIsTakenLoggedAndAnsweredWithNoFile() {
        WebChromeClient chromeClient = shadowOf(webView).getWebChromeClient();
        final List<Uri[]> answers = new ArrayList<>();
        // Returning true claims the request, and the callback is then called once with null,
        // meaning no file was chosen.
        assertTrue(chromeClient.onShowFileChooser(webView, answers::add, null));
        assertEquals(1, ShadowLog.getLogsForTag("ChatQPActivity").size());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void resultsReachTheOpenDialogOnly() {
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        // RESULT_OK is -1, which is why the logged message ends in -1.
        assertEquals("onActivityResult 7 -1", ShadowLog.getLogsForTag("ChatQPDialog").get(0).msg);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onActivityResult(8, Activity.RESULT_OK, null);
        // After dismissal the activity no longer forwards results, so the log count stays at one.
        assertEquals(1, ShadowLog.getLogsForTag("ChatQPDialog").size());
    }

    @Test
    public void dismissalDestroysTheWebViewOnce() {
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(activity.getChatQPDialog());
        // Running the dismiss listener again after the reference is already cleared must leave it
        // null rather than fail.
        new ChatQPActivityDismissListener(activity).onDismiss(dialog);
        assertNull(activity.getChatQPDialog());
    }

    @Test
    public void permissionNamesAreThoseGiven() {
        // Checks only the string values of the permission constants.
        assertEquals("com.ns01.nw.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION);
        assertEquals("com.ns01.nw.openadsdk.permission.TT_PANGOLIN", Manifest.permission.TT_PANGOLIN);
    }
}

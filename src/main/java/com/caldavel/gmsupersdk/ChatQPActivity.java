/*
 * Hosts a chat web page inside a ChatQPDialog while shrinking the activity's own window to a
 * single pixel in the top-left corner. onCreate builds the dialog and attaches this activity's
 * WebView and Chrome clients to the dialog's WebView. It keeps the dialog's progress bar so
 * page-load progress shows there, then shows the dialog. Activity results go on to the dialog
 * while it is held, and the package helpers read and clear that field through the getter and
 * setter.
 */
package com.caldavel.gmsupersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ChatQPActivity extends Activity {

    private static final String TAG = ChatQPActivity.class.getSimpleName();

    private ChatQPDialog chatQPDialog;//自定义dialog

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 1x1 window anchored at 0,0 keeps the activity's own surface out of sight, so only the
        // dialog is seen.
        final Window thisWindow = getWindow();
        thisWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = thisWindow.getAttributes();
        params.x = 0; //xy为所弹出的窗口初始位置
        params.y = 0;
        params.height = 1; //窗口高度
        params.width = 1; //窗口宽度
        thisWindow.setAttributes(params);

        chatQPDialog = new ChatQPDialog(this, this, "1", null);
        // The dialog's WebView gets this activity's clients, and its bar shows the load progress.
        chatQPDialog.webView.setWebViewClient(new MyWebViewClient());
        chatQPDialog.webView.setWebChromeClient(new MyWebViewChromeClient());
        // The bar is taken only after the dialog exists; until then the field is null, which the
        // check in onProgressChanged allows for.
        progressBar = chatQPDialog.progressBar;
        chatQPDialog.show("1");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The field is null once the dismiss listener has destroyed the dialog, so results
        // arriving after that are dropped.
        if (chatQPDialog != null) {
            chatQPDialog.onActivityResult(requestCode, resultCode, intent);
        }
    }

    ChatQPDialog getChatQPDialog() {
        return chatQPDialog;
    }

    void setChatQPDialog(ChatQPDialog dialog) {
        chatQPDialog = dialog;
    }

    void handleMessageText(String text) {
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                // Returning true for any URL not starting with http: or https: stops the WebView
                // from loading it, and nothing else opens it. A null url throws here and returns
                // false, leaving the WebView to handle it itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Web URLs are loaded in this same WebView, and true reports that the navigation was
            // handled.
            webView.loadUrl(url);
            return true;

        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setMessage("SSL 인증 실페,계속 방문하시겠습니까?");
            builder.setPositiveButton("true", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sslErrorHandler.proceed();
                }
            });
            builder.setNegativeButton("false", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sslErrorHandler.cancel();
                }
            });
            builder.create().show();
        }

    }

    private class  MyWebViewChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if(progressBar!=null){
                progressBar.setProgress(newProgress);
            }
        }

        /**
         *input file选择文件时的回调，只打印日志，回传null（不选文件）
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the chooser request is taken here; it is answered
            // with no file, so the input does not wait and later requests can open.
            Log.e(TAG, "打开系统图库");
            filePathCallback.onReceiveValue(null);
            return true;
        }

        /**
         * WebChromeClient has no public method of this name, so this is reached only by a caller
         * that looks it up by name; it likewise answers with no file.
         */
        public void openFileChooser(ValueCallback valueCallback) {
            valueCallback.onReceiveValue(null);
        }
    }
}

package com.caldavel.gmsupersdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

class ChatQPDialog extends Dialog {

    private static final String TAG = ChatQPDialog.class.getSimpleName();

    private final ChatQPActivity activity;

    final WebView webView;

    final ProgressBar progressBar;

    ChatQPDialog(Context context, ChatQPActivity chatQPActivity, String type, String data) {
        super(context);
        this.activity = chatQPActivity;
        // A horizontal progress bar above the page, built in code.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(progressBar);
        layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        // Dismissal destroys the WebView and clears the activity's reference.
        setOnDismissListener(new ChatQPActivityDismissListener(chatQPActivity));
    }

    /**
     * Loads the page named by the data of the Intent that started the activity, then fills the screen.
     */
    void show(String type) {
        webView.loadUrl(activity.getIntent().getDataString());
        show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Nothing in the program asks for a result, so results are only logged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    void destroy() {
        webView.destroy();
    }
}

/*
 * Takes String results from a WebView on the activity's behalf; the body is empty, so each value
 * is dropped.
 */
package com.caldavel.gmsupersdk;

import android.webkit.ValueCallback;

class ChatQPActivityValueCallback implements ValueCallback<String> {

    final ChatQPActivity activity;

    ChatQPActivityValueCallback(ChatQPActivity chatQPActivity) {
        this.activity = chatQPActivity;
    }

    @Override
    public void onReceiveValue(String data) {

    }
}

/*
 * Passes the obj of messages whose arg1 is 0 to the activity as text, casting it to String; other
 * arg1 values are ignored, and a non-String obj throws ClassCastException.
 */
package com.caldavel.gmsupersdk;

import android.os.Handler;
import android.os.Message;

class ChatQPActivityHandler extends Handler {

    final ChatQPActivity activity;

    ChatQPActivityHandler(ChatQPActivity chatQPActivity) {
        this.activity = chatQPActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            activity.handleMessageText((String) msg.obj);
        }
    }
}

/*
 * When the dialog it is attached to is dismissed, destroys the activity's current ChatQPDialog and
 * clears the activity's reference, so later calls see null. A second dismissal finds null and does
 * nothing.
 */
package com.caldavel.gmsupersdk;

import android.content.DialogInterface;

class ChatQPActivityDismissListener implements DialogInterface.OnDismissListener {

    final ChatQPActivity activity;

    ChatQPActivityDismissListener(ChatQPActivity chatQPActivity) {
        this.activity = chatQPActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.getChatQPDialog() != null) {
            activity.getChatQPDialog().destroy();
            activity.setChatQPDialog(null);
        }
    }
}

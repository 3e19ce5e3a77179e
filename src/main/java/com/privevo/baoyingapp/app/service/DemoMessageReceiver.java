package com.privevo.baoyingapp.app.service;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives Xiaomi push callbacks; pass-through, arrived and clicked messages all start
 * FloatWindowService with the same "action_input" action, so the message content is never read.
 */
public class DemoMessageReceiver extends PushMessageReceiver {

    /**
     * Registration results are ignored, so a failed registration produces no retry or report here.
     */
    @Override
    public void onReceiveRegisterResult(Context context,
                                        MiPushCommandMessage miPushCommandMessage) {
    }

    @Override
    public void onReceivePassThroughMessage(Context context,
                                            MiPushMessage miPushMessage) {
        Intent intent = new Intent(context,FloatWindowService.class);
        intent.setAction("action_input");
        context.startService(intent);
    }

    @Override
    public void onNotificationMessageClicked(Context context,
                                             MiPushMessage miPushMessage) {
        Intent intent = new Intent(context,FloatWindowService.class);
        intent.setAction("action_input");
        context.startService(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context,
                                             MiPushMessage miPushMessage) {
        Intent intent = new Intent(context,FloatWindowService.class);
        intent.setAction("action_input");
        context.startService(intent);
    }

    private static String getSimpleDate() {
        // The "hh" pattern gives a 12-hour clock with no AM/PM marker, so 01:00 and 13:00 format
        // the same.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
}

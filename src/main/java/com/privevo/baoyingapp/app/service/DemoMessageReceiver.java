/*
 * Relays Xiaomi push events to FloatWindowService. A pass-through message, an arriving
 * notification or a tapped notification each start that service with the "action_input" action,
 * and the message contents are not passed on. Registration results arrive but trigger nothing.
 */
package com.privevo.baoyingapp.app.service;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DemoMessageReceiver extends PushMessageReceiver {

    /**
     * The registration outcome is discarded, so a failed registration is neither logged nor
     * retried here.
     */
    @Override
    public void onReceiveRegisterResult(Context context,
                                        MiPushCommandMessage miPushCommandMessage) {
    }

    @Override
    public void onReceivePassThroughMessage(Context context,
                                            MiPushMessage miPushMessage) {
        // If FloatWindowService is already running, startService creates no second instance and
        // delivers only this intent to it.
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
        // Gives month-day then 24-hour time with seconds, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        return format.format(new Date());
    }
}

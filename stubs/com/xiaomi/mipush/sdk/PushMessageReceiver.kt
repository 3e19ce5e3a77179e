// Stand-in for the Xiaomi push SDK (not served here), only so that DemoMessageReceiver builds.
package com.xiaomi.mipush.sdk

import android.content.*

class MiPushMessage

class MiPushCommandMessage

abstract class PushMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {}

    abstract fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage)

    abstract fun onReceivePassThroughMessage(context: Context, message: MiPushMessage)

    abstract fun onNotificationMessageArrived(context: Context, message: MiPushMessage)

    abstract fun onNotificationMessageClicked(context: Context, message: MiPushMessage)
}

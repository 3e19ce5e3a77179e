// Stand-in for the Aliyun push SDK (not served here; its push server can't be had): register gives this
// device a new id, which getDeviceId returns, empty before.
package com.alibaba.sdk.android.push.noonesdk

import android.content.Context
import java.util.UUID

object PushServiceFactory {
    private var deviceId = ""

    fun init(context: Context) {}

    fun getCloudPushService() = this

    fun register(context: Context, onSuccess: (String) -> Unit) {
        deviceId = UUID.randomUUID().toString()
        onSuccess(deviceId)
    }

    fun getDeviceId() = deviceId
}

// Stand-in for the Aliyun push SDK (not served here; its push server can't be had): register gives this
// device a new id, which getDeviceId returns, empty before.
package com.alibaba.sdk.android.push.noonesdk

import android.content.Context
import java.util.UUID

class CloudPushService {
    private var deviceId = ""

    fun register(context: Context, onSuccess: (String) -> Unit) {
        deviceId = UUID.randomUUID().toString()
        onSuccess(deviceId)
    }

    fun getDeviceId() = deviceId
}

object PushServiceFactory {
    private lateinit var service: CloudPushService

    fun init(context: Context) {
        service = CloudPushService()
    }

    fun getCloudPushService() = service
}

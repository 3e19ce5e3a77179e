/*
 * Keeps the Application instance reachable through instance() and registers with the push service
 * at startup; the registration callback posts a "bindPush" LocalEvent.
 */
package com.privevo.baoyingapp.app

import android.app.Application
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.privevo.baoyingapp.app.events.LocalEvent
import org.greenrobot.eventbus.EventBus

class MyApplication : Application() {

    var isChengePwd = false

    override fun onCreate() {
        super.onCreate()
        // Set before anything reads instance(), which fails until then.
        app = this
        PushServiceFactory.init(this)
        PushServiceFactory.getCloudPushService().register(this) { EventBus.getDefault().post(LocalEvent<Any>("bindPush")) }
    }

    companion object {
        private lateinit var app: MyApplication

        fun instance() = app
    }
}

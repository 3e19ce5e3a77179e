/*
 * Starts FloatWindowService with action "action_input" when a push notification is opened.
 * onCreate starts the service with no extra data. onSysNoticeOpened starts it again, passing the
 * notification's extParam1 value as a string extra, but only when the extra map holds that key.
 */
package com.privevo.baoyingapp.app.service.aliyun_push

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.privevo.baoyingapp.app.service.FloatWindowService
import org.json.JSONObject

/**
 * 自定义打开的推送Activity
 */
class PopupPushActivity : AndroidPopupActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = Intent(this, FloatWindowService::class.java)
        target.action = "action_input"
        startService(target)
    }

    override fun onSysNoticeOpened(title: String?, summary: String?, extMap: Map<String, String>?) {
        Log.d("OnMiPushSysNoticeOpened", "title: $title, content: $summary, extMap: $extMap")
        try {
            // A null extMap makes this cast throw. The catch below only prints the error, so no
            // second service start happens.
            val json = JSONObject(extMap as Map<*, *>)
            if (json.has("extParam1")) {
                if (json.get("extParam1") != null) {
                    val target = Intent(this, FloatWindowService::class.java)
                    target.putExtra("extParam1", json.get("extParam1").toString())
                    target.action = "action_input"
                    startService(target)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

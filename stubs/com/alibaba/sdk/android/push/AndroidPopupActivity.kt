// Stand-in for the Aliyun push SDK (not served here), only so that PopupPushActivity builds.
package com.alibaba.sdk.android.push

import android.app.Activity

abstract class AndroidPopupActivity : Activity() {

    abstract fun onSysNoticeOpened(title: String?, summary: String?, extMap: Map<String, String>?)
}

package com.privevo.baoyingapp.app.config

import android.app.Activity
import android.content.Intent
import com.privevo.baoyingapp.ui.user.ChangePasswordActivity

object LaunchConfig {

    fun startChangePasswordActivity(activity: Activity) = activity.startActivity(Intent(activity, ChangePasswordActivity::class.java))
}

/*
 * Starts the main and change-password screens from a given activity.
 */
package com.privevo.baoyingapp.app.config

import android.app.Activity
import android.content.Intent
import com.privevo.baoyingapp.ui.MainActivity
import com.privevo.baoyingapp.ui.user.ChangePasswordActivity

object LaunchConfig {

    /**
     * Reads the saved camera tag, which is empty when none is stored, and passes it as the
     * "cameraTag" extra.
     */
    fun startMainActivity(activity: Activity) =
        activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("cameraTag", UserConfig.singleton!!.cameraTag()))

    fun startChangePasswordActivity(activity: Activity) = activity.startActivity(Intent(activity, ChangePasswordActivity::class.java))
}

/*
 * Checks whether this app may draw overlays, and opens the settings page where that permission is
 * granted for this package.
 */
package com.privevo.baoyingapp.app.widget.floatwindow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object FloatWindowParamManager {

    fun checkPermission(context: Context) = Settings.canDrawOverlays(context)

    /**
     * NEW_TASK lets a non-activity context start it.
     */
    fun tryJumpToPermissionPage(context: Context) = context.startActivity(
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

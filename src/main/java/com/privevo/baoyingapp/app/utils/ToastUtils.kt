/*
 * Shows the given text as a short toast in the given context.
 */
package com.privevo.baoyingapp.app.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    fun showShort(context: Context, msg: String?) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

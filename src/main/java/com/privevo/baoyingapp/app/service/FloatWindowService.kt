/*
 * A service that allows no binding: onBind returns null.
 */
package com.privevo.baoyingapp.app.service

import android.app.Service
import android.content.Intent

class FloatWindowService : Service() {

    override fun onBind(intent: Intent?) = null
}

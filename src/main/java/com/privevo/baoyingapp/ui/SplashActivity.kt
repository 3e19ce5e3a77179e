/*
 * Startup screen with no layout: opens the main screen if the saved "isLogin" flag is true,
 * otherwise login, and then finishes.
 */
package com.privevo.baoyingapp.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.privevo.baoyingapp.app.config.LaunchConfig
import com.privevo.baoyingapp.app.manager.DataSaveManager
import com.privevo.baoyingapp.ui.user.LoginActivity

class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DataSaveManager.getBoolean("isLogin")) {
            LaunchConfig.startMainActivity(this)
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        // Finishing keeps Back on the next screen from returning here.
        finish()
    }
}

/*
 * Login screen built in code: the button sends the account and password to UserViewModel.login. On
 * success the screen stores the password and the isLogin flag, opens the main screen and finishes.
 * On failure it toasts the server's message.
 */
package com.privevo.baoyingapp.ui.user

import android.os.Bundle
import android.text.InputType
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.privevo.baoyingapp.app.config.LaunchConfig
import com.privevo.baoyingapp.app.manager.DataSaveManager
import com.privevo.baoyingapp.app.utils.ToastUtils
import com.privevo.baoyingapp.ui.user.viewmodel.UserViewModel

class LoginActivity : FragmentActivity() {

    /**
     * Lazy, so each view is built on first use, which is onCreate's addView.
     */
    val account by lazy { EditText(this).apply { hint = "账号" } }
    val password by lazy { EditText(this).apply { hint = "密码"; inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD } }
    val btnLogin by lazy { Button(this).apply { text = "登录"; setOnClickListener { login() } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(account, password, btnLogin).forEach(::addView)
        })
    }

    private fun login() {
        val pwd = password.text.toString()
        // A new UserViewModel on each tap; its onSuccess has saved the user fields on the Api
        // thread before this observer runs, so the main screen gets the returned camera tag.
        UserViewModel().login(mapOf("userId" to account.text.toString(), "password" to pwd)).observe(this, Observer {
            if (it.isSuccess()) {
                DataSaveManager.saveString("user_password", pwd)
                DataSaveManager.saveBoolean("isLogin", true)
                LaunchConfig.startMainActivity(this)
                finish()
            } else {
                ToastUtils.showShort(this, it.msg)
            }
        })
    }
}

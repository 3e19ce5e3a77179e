/*
 * Posts login and user-info requests; on success each copies the returned data map into UserConfig
 * on the Api thread, before observers are told.
 */
package com.privevo.baoyingapp.ui.user.viewmodel

import androidx.lifecycle.ViewModel
import com.privevo.baoyingapp.app.config.UserConfig
import com.privevo.baoyingapp.app.net.Api
import com.privevo.baoyingapp.ui.user.entity.UserInfoBean

class UserViewModel : ViewModel() {

    fun login(map: Map<String, String>) = Api.post("user/login", map) { UserConfig.singleton!!.saveUserInfo(it) }

    fun getUserInfo(bean: UserInfoBean) = Api.post("user/info", bean) { UserConfig.singleton!!.saveUserInfo(it) }
}

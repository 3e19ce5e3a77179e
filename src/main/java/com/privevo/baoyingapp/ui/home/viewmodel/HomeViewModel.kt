/*
 * Posts push bind, push unbind and member-receive requests through Api and returns its LiveData;
 * none passes an onSuccess callback.
 */
package com.privevo.baoyingapp.ui.home.viewmodel

import androidx.lifecycle.ViewModel
import com.privevo.baoyingapp.app.net.Api
import com.privevo.baoyingapp.ui.user.entity.BindPushBean

class HomeViewModel : ViewModel() {

    fun bindPush(bean: BindPushBean) = Api.post("push/bind", bean)

    fun unbindPush(bean: BindPushBean) = Api.post("push/unbind", bean)

    fun memberReceive(map: Map<String, String>) = Api.post("member/receive", map)
}

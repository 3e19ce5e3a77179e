/*
 * Home tab page: a row with a menu button followed by the inherited title view; tapping the button
 * posts an "openDrawer" LocalEvent for another subscriber to act on.
 */
package com.privevo.baoyingapp.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.privevo.baoyingapp.app.base.TitleFragment
import com.privevo.baoyingapp.app.events.LocalEvent
import org.greenrobot.eventbus.EventBus

class HomeFragment : TitleFragment("首页") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(context).apply {
        addView(Button(context).apply {
            text = "菜单"
            setOnClickListener { EventBus.getDefault().post(LocalEvent<Any>("openDrawer")) }
        })
        // Keeps TitleFragment's title text on the page, after the button.
        addView(super.onCreateView(inflater, container, savedInstanceState))
    }

    companion object {
        fun getInstance() = HomeFragment()
    }
}

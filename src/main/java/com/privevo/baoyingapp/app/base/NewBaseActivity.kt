/*
 * Base activity that sets the subclass's layout and subscribes the activity to EventBus from
 * creation until onDestroy. It then runs initView and initData in that order. Subclasses override
 * onEvent to receive LocalEvents on the main thread.
 */
package com.privevo.baoyingapp.app.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevo.baoyingapp.app.events.LocalEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

abstract class NewBaseActivity<VM : ViewModel> : FragmentActivity() {

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        EventBus.getDefault().register(this)
        initView(savedInstanceState)
        initData()
    }

    /**
     * Takes the VM class from the first type argument of the direct superclass, so the subclass
     * must extend NewBaseActivity with a concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewModel() = ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: LocalEvent<Any>) {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

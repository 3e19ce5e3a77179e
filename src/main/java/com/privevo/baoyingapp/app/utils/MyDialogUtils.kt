/*
 * Shows a change-password prompt over MainActivity as a TDialog built from
 * R.layout.dialog_chenge_pwd. The isChengePwd flag on MyApplication.instance() is shared state
 * that keeps more than one prompt from being raised at a time. Outside taps and the back key are
 * blocked, so the dialog can be left only through its two buttons. Confirming clears the flag and
 * opens ChangePasswordActivity, while cancelling just closes the dialog.
 */
package com.privevo.baoyingapp.app.utils

import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.privevo.baoyingapp.R
import com.privevo.baoyingapp.app.MyApplication
import com.privevo.baoyingapp.ui.MainActivity
import com.privevo.baoyingapp.ui.user.ChangePasswordActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener

/**
 * Holds no state of its own, so separate instances still share the single application flag.
 */
class MyDialogUtils {


    fun showChangePwdDialog(mainActivity: MainActivity) {
        // The flag stops a second dialog while one is pending; it is cleared only by tv_ok, so
        // after tv_cancel no new dialog appears until the app restarts.
        if (MyApplication.instance().isChengePwd)
            return
        MyApplication.instance().isChengePwd = true
        //创建Builder对象
        val mDialogBuilder = TDialog.Builder(mainActivity.supportFragmentManager)
        //设置dialog布局资源
        mDialogBuilder.setLayoutRes(R.layout.dialog_chenge_pwd)
            //设置dialog宽度,参数：dialog布局宽占Activity宽的百分比
            .setScreenWidthAspect(mainActivity, 0.7f)
            //需要响应点击的控件id
            .addOnClickListener(R.id.tv_ok, R.id.tv_cancel)
            //点击外部不可退出
            .setCancelableOutside(false)
            //设置弹窗展示动画（缩放）
            .setDialogAnimationRes(R.style.animate_dialog_scale)
            //拦截返回键
            .setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK })
            //设置点击事件回调
            .setOnViewClickListener(object : OnViewClickListener {
                // Only tv_ok and tv_cancel are registered above, so these are the only clicks
                // routed here.
                override fun onViewClick(viewHolder: BindViewHolder?, view: View?, tDialog: TDialog?) {
                    when (view!!.getId()) {
                        R.id.tv_cancel -> {
                            tDialog!!.dismiss()
                        }
                        R.id.tv_ok -> {
                            // Clearing the flag first lets a later showChangePwdDialog call raise
                            // the prompt again.
                            MyApplication.instance().isChengePwd = false
                            mainActivity.startActivity(Intent(mainActivity, ChangePasswordActivity::class.java))
                            tDialog!!.dismiss()
                        }
                    }
                }
            })
            .create()
            .show()

    }


}

// Stand-in for the TDialog library (not served here), only so that MyDialogUtils builds: show() shows nothing.
package com.timmy.tdialog

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.timmy.tdialog.listener.OnViewClickListener

class TDialog {

    fun show() {}

    fun dismiss() {}

    class Builder(fragmentManager: FragmentManager) {

        fun setLayoutRes(res: Int) = this

        fun setScreenWidthAspect(activity: Activity, aspect: Float) = this

        fun addOnClickListener(vararg ids: Int) = this

        fun setCancelableOutside(cancelable: Boolean) = this

        fun setDialogAnimationRes(res: Int) = this

        fun setOnKeyListener(listener: DialogInterface.OnKeyListener) = this

        fun setOnViewClickListener(listener: OnViewClickListener) = this

        /**
         * create ignores every setting above, unlike the library, whose dialog is built from them.
         */
        fun create() = TDialog()
    }
}

// Stand-in for the TDialog library: a click on a registered view of the dialog.
package com.timmy.tdialog.listener

import android.view.View
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder

interface OnViewClickListener {
    fun onViewClick(viewHolder: BindViewHolder?, view: View?, tDialog: TDialog?)
}

// Stand-in for the TDialog library: the dialog's views.
package com.timmy.tdialog.base

class BindViewHolder

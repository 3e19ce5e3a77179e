/*
 * Fragment whose entire view is a TextView showing the constructor's title; each tab page
 * subclasses it, and HomeFragment places that view after its button.
 */
package com.privevo.baoyingapp.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

open class TitleFragment(private val title: String) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(context).apply { text = title }
}

// Stand-in for the EasyNavigation library (not served here): a page above a row of tabs, switched by tap.
package com.next.easynavigation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.*
import com.next.easynavigation.constant.Anim

class EasyNavigationBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var titles = arrayOf<String>()
    private var fragments = listOf<Fragment>()
    private lateinit var manager: FragmentManager
    private val icons = arrayOf(intArrayOf(), intArrayOf())
    private val colors = intArrayOf(0, 0)
    private val page = FrameLayout(context)
    private val tabs = LinearLayout(context)

    fun titleItems(items: Array<String>) = apply { titles = items }

    fun fragmentList(list: List<Fragment>) = apply { fragments = list }

    fun fragmentManager(fm: FragmentManager) = apply { manager = fm }

    fun normalIconItems(items: IntArray) = apply { icons[0] = items }

    fun selectIconItems(items: IntArray) = apply { icons[1] = items }

    fun normalTextColor(color: Int) = apply { colors[0] = color }

    fun selectTextColor(color: Int) = apply { colors[1] = color }

    /**
     * canScroll and anim ignore their arguments in this stub; in the library, canScroll enables
     * swiping between pages and anim animates the tapped tab.
     */
    fun canScroll(canScroll: Boolean) = this

    fun anim(anim: Anim) = this

    fun mode(mode: Int) = this

    fun build() {
        orientation = VERTICAL
        page.id = generateViewId()
        addView(page, LayoutParams(-1, 0, 1f))
        addView(tabs)
        titles.forEachIndexed { i, title ->
            tabs.addView(TextView(context).apply {
                text = title
                textAlignment = TEXT_ALIGNMENT_CENTER
                setOnClickListener { select(i) }
            }, LayoutParams(0, -2, 1f))
        }
        select(0)
    }

    private fun select(position: Int) {
        manager.beginTransaction().replace(page.id, fragments[position]).commit()
        titles.indices.forEach {
            val on = if (it == position) 1 else 0
            val tab = tabs.getChildAt(it) as TextView
            tab.setTextColor(colors[on])
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icons[on][it], 0, 0)
        }
    }
}

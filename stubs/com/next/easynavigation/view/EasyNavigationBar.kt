// Stand-in for the EasyNavigation library (not served here): pages above a row of tabs, switched by tap or swipe.
package com.next.easynavigation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.*
import androidx.viewpager.widget.ViewPager
import com.next.easynavigation.constant.Anim

class EasyNavigationBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var titles = arrayOf<String>()
    private var fragments = listOf<Fragment>()
    private lateinit var manager: FragmentManager
    private val icons = arrayOf(intArrayOf(), intArrayOf())
    private val colors = intArrayOf(0, 0)
    private var scroll = false
    private var anim: Anim? = null
    private val tabs = LinearLayout(context)
    private val pager = object : ViewPager(context) {
        override fun onInterceptTouchEvent(ev: MotionEvent) = scroll && super.onInterceptTouchEvent(ev)

        override fun onTouchEvent(ev: MotionEvent) = scroll && super.onTouchEvent(ev)
    }

    fun titleItems(items: Array<String>) = apply { titles = items }

    fun fragmentList(list: List<Fragment>) = apply { fragments = list }

    fun fragmentManager(fm: FragmentManager) = apply { manager = fm }

    fun normalIconItems(items: IntArray) = apply { icons[0] = items }

    fun selectIconItems(items: IntArray) = apply { icons[1] = items }

    fun normalTextColor(color: Int) = apply { colors[0] = color }

    fun selectTextColor(color: Int) = apply { colors[1] = color }

    fun canScroll(canScroll: Boolean) = apply { scroll = canScroll }

    fun anim(anim: Anim) = apply { this.anim = anim }

    fun mode(mode: Int) = this

    fun build() {
        orientation = VERTICAL
        pager.id = generateViewId()
        pager.adapter = object : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size

            override fun getItem(position: Int) = fragments[position]
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        addView(pager, LayoutParams(-1, 0, 1f))
        addView(tabs)
        titles.forEachIndexed { i, title ->
            tabs.addView(TextView(context).apply {
                text = title
                textAlignment = TEXT_ALIGNMENT_CENTER
                setOnClickListener { pager.currentItem = i }
            }, LayoutParams(0, -2, 1f))
        }
        select(0)
    }

    private fun select(position: Int) = titles.indices.forEach {
        val on = if (it == position) 1 else 0
        val tab = tabs.getChildAt(it) as TextView
        tab.setTextColor(colors[on])
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icons[on][it], 0, 0)
        if (on == 1 && anim == Anim.Pulse) tab.run { scaleX = 0.8f; scaleY = 0.8f; animate().scaleX(1f).scaleY(1f) }
    }
}

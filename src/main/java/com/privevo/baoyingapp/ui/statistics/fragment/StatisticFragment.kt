/*
 * Tab page showing only its title; getInstance returns a fresh instance.
 */
package com.privevo.baoyingapp.ui.statistics.fragment

import com.privevo.baoyingapp.app.base.TitleFragment

class StatisticFragment : TitleFragment("统计") {

    companion object {
        fun getInstance() = StatisticFragment()
    }
}

/*
 * Tab page whose view is only its title; getInstance makes a new one.
 */
package com.privevo.baoyingapp.ui.member.fragment

import com.privevo.baoyingapp.app.base.TitleFragment

class NewMemberFragment : TitleFragment("会员") {

    companion object {
        fun getInstance() = NewMemberFragment()
    }
}

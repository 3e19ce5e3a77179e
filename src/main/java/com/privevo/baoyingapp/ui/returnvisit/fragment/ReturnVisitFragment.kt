/*
 * Tab page whose whole view is its title text.
 */
package com.privevo.baoyingapp.ui.returnvisit.fragment

import com.privevo.baoyingapp.app.base.TitleFragment

class ReturnVisitFragment : TitleFragment("回访")

/*
 * Another tab page whose whole view is its title text.
 */
package com.privevo.baoyingapp.ui.shopping_guidie.fragment

import com.privevo.baoyingapp.app.base.TitleFragment

class ShoppingGuideFragment : TitleFragment("导购")

// Stand-in for the EasyNavigation library: the tab animation.
package com.next.easynavigation.constant

enum class Anim { Pulse }

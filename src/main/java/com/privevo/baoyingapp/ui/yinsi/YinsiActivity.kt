/*
 * Activity with an empty body: no layout, no handlers.
 */
package com.privevo.baoyingapp.ui.yinsi

import android.app.Activity

class YinsiActivity : Activity()

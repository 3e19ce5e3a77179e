/*
 * Empty activity that sets no layout and adds no behaviour.
 */
package com.privevo.baoyingapp.ui.yinsi

import android.app.Activity

class FuWuActivity : Activity()

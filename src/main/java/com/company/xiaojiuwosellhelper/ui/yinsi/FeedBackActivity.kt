/*
 * An empty activity that sets no layout and adds no behaviour of its own.
 */
package com.company.xiaojiuwosellhelper.ui.yinsi

import android.app.Activity

class FeedBackActivity : Activity()

/*
 * Empty activity started by LaunchConfig; it sets no layout.
 */
package com.privevo.baoyingapp.ui.user

import android.app.Activity

class ChangePasswordActivity : Activity()

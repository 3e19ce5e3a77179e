/*
 * Request body that carries only the user id to look up.
 */
package com.privevo.baoyingapp.ui.user.entity

class UserInfoBean(val userId: String)

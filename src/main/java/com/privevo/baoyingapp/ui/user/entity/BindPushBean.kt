/*
 * Request body with a user id and a push device id.
 */
package com.privevo.baoyingapp.ui.user.entity

class BindPushBean(val userId: String, val deviceId: String)

/*
 * Reads and writes the logged-in user's fields in DataSaveManager, each stored under "user_" plus
 * its name.
 */
package com.privevo.baoyingapp.app.config

import com.privevo.baoyingapp.app.manager.DataSaveManager

class UserConfig {

    fun userId() = DataSaveManager.getString("user_id")

    fun userName() = DataSaveManager.getString("user_name")

    fun cameraTag() = DataSaveManager.getString("user_cameraTag")

    fun isShopManager() = DataSaveManager.getString("user_role") == "shopManager"

    fun isShopMember() = DataSaveManager.getString("user_role") == "shopMember"

    /**
     * Each entry k to v is stored as "user_k", so {"role": "shopManager"} makes isShopManager
     * true; a null map stores nothing.
     */
    fun saveUserInfo(user: Map<String, String>?) = user?.forEach { DataSaveManager.saveString("user_" + it.key, it.value) }

    /**
     * Blanks the four fields with empty strings rather than removing them.
     */
    fun clearUserInfo() = listOf("id", "name", "role", "cameraTag").forEach { DataSaveManager.saveString("user_$it", "") }

    companion object {
        val singleton: UserConfig? = UserConfig()
    }
}

/*
 * Key-value storage in one private SharedPreferences file; a missing string reads as empty and a
 * missing boolean as false.
 */
package com.privevo.baoyingapp.app.manager

import com.privevo.baoyingapp.app.MyApplication

object DataSaveManager {

    /**
     * Works only after MyApplication.onCreate has set the instance.
     */
    private fun sp() = MyApplication.instance().getSharedPreferences("data_save", 0)

    fun getString(key: String) = sp().getString(key, "")!!

    fun saveString(key: String, value: String) = sp().edit().putString(key, value).apply()

    fun getBoolean(key: String) = sp().getBoolean(key, false)

    fun saveBoolean(key: String, value: Boolean) = sp().edit().putBoolean(key, value).apply()
}

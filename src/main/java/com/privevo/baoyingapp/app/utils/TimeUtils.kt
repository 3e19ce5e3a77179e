/*
 * Gives today's date as yyyy-MM-dd in the default time zone and tests a string for exact equality
 * with it.
 */
package com.privevo.baoyingapp.app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun getTodayDateFormat(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    fun getIsToday(date: String) = date == getTodayDateFormat()
}

/*
 * Posts a JSON body to base_url plus path on one background thread and returns LiveData that
 * receives the parsed reply; onSuccess runs on that thread first.
 */
package com.privevo.baoyingapp.app.net

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.privevo.baoyingapp.R
import com.privevo.baoyingapp.app.MyApplication
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class BaseResponse(val code: String?, val msg: String?, val data: Map<String, String>?) {

    fun isSuccess() = code == "SUCCESS"
}

object Api {

    /**
     * One thread runs requests in submission order, so submitting an empty task and waiting on it
     * waits for every earlier request.
     */
    val executor = Executors.newSingleThreadExecutor()

    fun post(path: String, body: Any, onSuccess: (Map<String, String>?) -> Unit = {}) = MutableLiveData<BaseResponse>().also {
        val url = URL(MyApplication.instance().getString(R.string.base_url) + path)
        executor.execute {
            val response = try {
                val connection = url.openConnection() as HttpURLConnection
                connection.doOutput = true
                connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
                Gson().fromJson(connection.inputStream.reader(), BaseResponse::class.java)!!
            } catch (e: Exception) {
                BaseResponse("FAIL", "网络错误：$e", null)
            }
            if (response.isSuccess()) onSuccess(response.data)
            it.postValue(response)
        }
    }
}

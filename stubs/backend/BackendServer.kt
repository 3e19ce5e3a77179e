// Stand-in for the app's server (not to be had here): JSON over HTTP on loopback, state in memory.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class BackendServer(port: Int, vararg accounts: Map<String, String>) {

    val users = accounts.associateBy { it["id"] }.toMutableMap()
    val devices = HashMap<String, MutableSet<String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange ->
            val body = Gson().fromJson(exchange.requestBody.reader(), HashMap<String, String>().javaClass)
            val (msg, data) = synchronized(this) { handle(exchange.requestURI.path, body) }
            val answer = mapOf("code" to (if (msg == null) "SUCCESS" else "FAIL"), "msg" to msg, "data" to data)
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(Gson().toJson(answer).toByteArray()) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(path: String, body: Map<String, String>): Pair<String?, Any?> {
        val deviceId = body["deviceId"].orEmpty()
        if (path == "/member/receive") return (if (devices.values.none { deviceId in it }) "设备未绑定" else null) to null
        val id = body["userId"].orEmpty()
        val user = users[id] ?: return "用户不存在" to null
        val info = user - "password"
        return when (path) {
            "/user/login" -> if (body["password"] == user["password"]) null to info else "密码错误" to null
            "/user/info" -> null to info
            "/push/bind" -> null.also { devices.getOrPut(id) { HashSet() } += deviceId } to null
            "/push/unbind" -> null.also { devices.remove(id) } to null
            else -> "未知接口" to null
        }
    }
}

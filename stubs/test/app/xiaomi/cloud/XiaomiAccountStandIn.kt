// Stand-in for the Xiaomi account and device-list service (a sign-in service, not rebuilt; tests and runs only):
// one account with its devices per region host, answering XiaomiCloudSession's three login steps and its signed,
// RC4-encrypted device-list call. The app reaches it with the setting miband7.xiaomi.url set to `url`.
package app.xiaomi.cloud

import java.net.InetAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class XiaomiAccountStandIn(
    private val email: String,
    private val password: String,
    /** region host ("de.api.io.mi.com", "api.io.mi.com" for CN, ...) to the account's devices there */
    private val devices: Map<String, JSONArray>,
) : Dispatcher(), AutoCloseable {
    private val server = MockWebServer()
    private val ssecurity = base64(random(16))
    private val sign = base64(random(12))
    private val userId = SecureRandom().nextInt(1_000_000_000).toString()
    private val tickets = ConcurrentHashMap.newKeySet<String>()
    private val serviceTokens = ConcurrentHashMap.newKeySet<String>()

    /** What goes in place of "https://" before the host names: `http://127.0.0.1:<port>/`. */
    val url: String

    init {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        url = "http://127.0.0.1:${server.port}/"
    }

    override fun close() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        val host = path.split("/")[1]
        return when (path.removePrefix("/$host")) {
            "/pass/serviceLogin" -> reply(
                "&&&START&&&" + JSONObject().put("_sign", sign).put("sid", "xiaomiio")
                    .put("callback", "https://sts.api.io.mi.com/sts").put("qs", "%3Fsid%3Dxiaomiio%26_json%3Dtrue")
            )
            "/pass/serviceLoginAuth2" -> reply("&&&START&&&" + login(form(request.body.readUtf8())))
            "/sts" -> if (tickets.remove(request.requestUrl!!.queryParameter("ticket"))) {
                val serviceToken = base64(random(24))
                serviceTokens.add(serviceToken)
                reply("ok").addHeader("Set-Cookie", "serviceToken=$serviceToken; Path=/")
            } else MockResponse().setResponseCode(401)
            "/app/home/device_list" -> deviceList(host, request)
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** Step 2: the form's user, password hash (upper-case hex MD5) and step 1's _sign. */
    private fun login(form: Map<String, String>): JSONObject {
        val hash = MessageDigest.getInstance("MD5").digest(password.toByteArray()).let { hex(it).uppercase() }
        if (form["user"] != email || form["hash"] != hash || form["_sign"] != sign || form["sid"] != "xiaomiio") {
            return JSONObject().put("code", 70016).put("desc", "login failed")
        }
        val ticket = hex(random(12))
        tickets.add(ticket)
        return JSONObject().put("code", 0).put("ssecurity", ssecurity).put("userId", userId)
            .put("passToken", base64(random(24))).put("location", "${url}sts.api.io.mi.com/sts?ticket=$ticket")
    }

    /** The signed device-list call: its parts are RC4 under SHA-256(ssecurity + nonce); so is the answer. */
    private fun deviceList(host: String, request: RecordedRequest): MockResponse {
        val cookies = request.getHeader("Cookie").orEmpty().split("; ")
        if (serviceTokens.none { "serviceToken=$it" in cookies }) return MockResponse().setResponseCode(401)
        val parts = multipart(request.body.readUtf8())
        if (parts["ssecurity"] != ssecurity) return MockResponse().setResponseCode(403)
        val key = base64(sha256(Base64.getDecoder().decode(ssecurity), Base64.getDecoder().decode(parts["_nonce"])))
        val path = "/home/device_list" // the URL's path after the host, "/app/" as "/"
        val data = String(rc4(key, Base64.getDecoder().decode(parts["data"])))
        val rc4Hash = String(rc4(key, Base64.getDecoder().decode(parts["rc4_hash__"])))
        val encrypted = hashMapOf("data" to parts["data"]!!, "rc4_hash__" to parts["rc4_hash__"]!!)
        if (rc4Hash != signature(path, hashMapOf("data" to data), key) || parts["signature"] != signature(path, encrypted, key)) {
            return MockResponse().setResponseCode(403)
        }
        val result = JSONObject().put("code", 0).put("message", "ok")
            .put("result", JSONObject().put("list", devices[host] ?: JSONArray()))
        return reply(base64(rc4(key, result.toString().toByteArray())))
    }

    /** SHA-1 over "POST&path&k=v...&signedNonce", the entries in the order of the same HashMap the client fills. */
    private fun signature(path: String, params: HashMap<String, String>, signedNonce: String) =
        base64(sha1((listOf("POST", path) + params.map { (k, v) -> "$k=$v" } + signedNonce).joinToString("&")))

    private fun reply(body: String) = MockResponse().setBody(body)

    private fun form(body: String) = body.split("&").associate {
        it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun multipart(body: String): Map<String, String> {
        val boundary = body.substringBefore("\r\n")
        return body.split(boundary).mapNotNull { part ->
            val name = Regex("name=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
    }

    /** RC4 with the first 1024 bytes of the key stream dropped. */
    private fun rc4(key: String, input: ByteArray): ByteArray = Cipher.getInstance("RC4").run {
        init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.getDecoder().decode(key), "RC4"))
        update(ByteArray(1024))
        doFinal(input)
    }

    private fun sha256(vararg parts: ByteArray) =
        MessageDigest.getInstance("SHA-256").apply { parts.forEach { update(it) } }.digest()

    private fun sha1(text: String) = MessageDigest.getInstance("SHA-1").digest(text.toByteArray())

    private fun random(size: Int) = ByteArray(size).also { SecureRandom().nextBytes(it) }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    private fun base64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
}

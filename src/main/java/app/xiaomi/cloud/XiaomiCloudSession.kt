/*
 * Logs in to an account service in three HTTP steps, then fetches a list of wearable devices
 * through a signed, RC4-encrypted API call. login must run first. It fills the shared fields
 * ssecurity, userId and serviceToken, which getWearables reads with non-null assertions or puts in
 * its cookie. getWearables makes a nonce and signs it with ssecurity. buildSignedRequest then
 * signs and encrypts the parameters through computeSignature and rc4Encrypt, and the reply is
 * decrypted by rc4Decrypt under the same signed nonce. The three OkHttp calls pass their URLs
 * through hosted; the step-3 location is opened as returned.
 */
package app.xiaomi.cloud

import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Being an object, one set of session fields is shared by every caller, and a later login
 * overwrites the values of an earlier one.
 */
object XiaomiCloudSession {

    private var serviceToken: String? = null
    private var ssecurity: String? = null
    private var userId: String? = null
    private var callback: String? = null
    private var qs: String? = null
    /**
     * Replaced on each getWearables call and read again there to rebuild the decryption key for
     * that call's reply.
     */
    private var nonce: String? = null


    fun login(email: String, password: String){
        val userAgent: String = String.format("Android-7.1.1-1.0.0-ONEPLUS A3010-136-%s APP/xiaomi.smarthome APPV/62830", "abcdefghijklmnop")
        val md = MessageDigest.getInstance("MD5")
        // The password is sent as its MD5 digest in hex: byteToHex gives two digits per byte, and
        // uppercasing turns a byte of -1 into "FF".
        val hashedPassword = md.digest(password.toByteArray())
            .joinToString("") { byteToHex(it) }
            .uppercase(Locale.getDefault())

        // Step 1: GET request to fetch initial parameters
        var client = OkHttpClient()
        val step1Request: Request = Request.Builder()
            .url(hosted("https://account.xiaomi.com/pass/serviceLogin?sid=xiaomiio&_json=true"))
            .addHeader("User-Agent", userAgent)
            .addHeader("Cookie", "sdkVersion=3.8.6; deviceId=abcdefghijklmnop")
            .build()
        var response: Response = client.newCall(step1Request).execute()

        if (!response.isSuccessful) {
            response.close()
            throw IllegalArgumentException("Request failed with status code: " + response.code)
        }

        val body: ResponseBody? = response.body
        // Replies carry the "&&&START&&&" prefix before the JSON, so it is stripped first. A null
        // body becomes "", and JSONObject then throws on it.
        val rawData = body?.string()?.replace("&&&START&&&", "") ?: ""
        val jsonData = JSONObject(rawData)
        // optString falls back to "", so missing keys are posted as empty fields instead of
        // failing here.
        val valueSign = jsonData.optString("_sign", "")
        // Kept in fields so that step 2 can echo them back in its form.
        callback = jsonData.optString("callback", "")
        qs = jsonData.optString("qs", "")

        val formBody: FormBody = FormBody.Builder()
            .add("sid", "xiaomiio")
            .add("hash", hashedPassword)
            .add("callback", callback ?: "")
            .add("qs", qs ?: "")
            .add("user", email)
            .add("_sign", valueSign)
            .build()

        // Step 2: POST request to authenticate user
        response = client.newCall(
            Request.Builder()
                .url(hosted("https://account.xiaomi.com/pass/serviceLoginAuth2?_json=true"))
                .addHeader("User-Agent", userAgent)
                .addHeader("Cookie", "sdkVersion=3.8.6; deviceId=abcdefghijklmnop")
                .post(formBody)
                .build()
        ).execute()

        if (!response.isSuccessful) {
            response.close()
            throw IllegalArgumentException("Request failed with status code: " + response.code)
        }

        val responseBody = response.body
        var rawData1 = responseBody?.string()?.replace("&&&START&&&", "") ?: ""
        val responseData = JSONObject(rawData1)

        // Only "0" counts as success; any other code, or a missing one (read as ""), aborts the
        // login.
        val result = responseData.optString("code", "")
        if (result != "0") {
            println("ERROR")
            throw IllegalArgumentException("Step failed. ${result}")
        }

        // ssecurity is Base64 text; signNonce later decodes it as key material, and userId goes
        // into the API cookie.
        ssecurity = responseData.optString("ssecurity", "")
        val passToken = responseData.optString("passToken", "")
        userId = responseData.optString("userId", "")
        val location = responseData.optString("location", "")

        // Step 3: GET request to complete the login
        print("\nStep 3: getting sts... ")
        // The location returned by step 2 is opened directly; if it is empty, URL throws before
        // any request is made.
        val loginUrl = URL(location)
        val loginConnection = loginUrl.openConnection() as HttpURLConnection
        loginConnection.requestMethod = "GET"
        loginConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        loginConnection.setRequestProperty("User-Agent", userAgent)
        loginConnection.setRequestProperty("Cookie", "sdkVersion=3.8.6; deviceId=abcdefghijklmnop")
        loginConnection.connect()

        // Only status 200 is accepted here; any other code disconnects and throws with the
        // server's message.
        if (loginConnection.responseCode == 200) {
            val setCookieHeader = loginConnection.headerFields["Set-Cookie"]
            setCookieHeader?.let { cookies ->
                val serviceTokenCookie = cookies.firstOrNull { it.contains("serviceToken=") }
                serviceTokenCookie?.let {
                    // Keeps the text between "serviceToken=" and the first ";", so
                    // "serviceToken=abc; Path=/" yields "abc". If no such cookie arrives,
                    // serviceToken keeps its earlier value.
                    serviceToken = it.split(";").dropLastWhile { part -> part.isEmpty() }[0].substring(13) // "serviceToken=".length = 13
                }
            }
            loginConnection.disconnect()
        } else {
            println("ERROR")
            loginConnection.disconnect()
            throw Exception("Step failed: ${loginConnection.responseMessage}")
        }
    }

    /**
     * serverLocation must be a full URL containing "com", because computeSignature signs only the
     * part after it.
     */
    fun getWearables(serverLocation: String): JSONArray {
        val userAgent: String = String.format("Android-7.1.1-1.0.0-ONEPLUS A3010-136-%s APP/xiaomi.smarthome APPV/62830", "abcdefghijklmnop")

        val paramsToSign: MutableMap<String, String> = HashMap()
        // This is the only caller-supplied parameter, and it is sent RC4-encrypted.
        paramsToSign["data"] = "{\"getVirtualModel\":true,\"getHuamiDevices\":1,\"get_split_device\":false,\"support_smart_home\":false}"
        nonce = generateNonce()

        // The signed nonce serves both as the RC4 key and as the last item of the signature
        // string.
        val signedNonceValue: String = signNonce(ssecurity!!, nonce!!)

        val signedBody = buildSignedRequest(
            "POST", serverLocation, signedNonceValue, nonce!!, paramsToSign, ssecurity!!
        )

        val urlHeaders = Headers.Builder()
            .add("X-XIAOMI-PROTOCAL-FLAG-CLI", "PROTOCAL-HTTP2")
            .add("Content-Type", "application/x-www-form-urlencoded")
            .add("User-Agent", userAgent)
            .add("MIOT-ENCRYPT-ALGORITHM", "ENCRYPT-RC4")
            .add("Accept-Encoding", "identity")
            .build()

        val client = OkHttpClient()
        // dst_offset is the zone's current total offset in milliseconds, for example 19800000 for
        // +05:30. is_daylight is the zone's daylight saving amount in milliseconds, which is 0
        // where there is none.
        val dstdiff = TimeZone.getDefault().getOffset(System.currentTimeMillis())
        val isDaylightSavingTime = TimeZone.getDefault().dstSavings

        val thisRequest = Request.Builder()
            .url(hosted(serverLocation))
            .headers(urlHeaders)
            .addHeader("Cookie", "userId=" + userId + "; yetAnotherServiceToken=" + serviceToken + "; serviceToken=" + serviceToken + "; locale=en_US; is_daylight=" + isDaylightSavingTime + "; timezone=GMT05:30; dst_offset=" + dstdiff + "; channel=MI_APP_STORE")
            .post(signedBody)
            .build()




        try {
            val thisResponse = client.newCall(thisRequest).execute()
            // The reply body is Base64 of RC4 ciphertext. It is decrypted with a key recomputed
            // from the same ssecurity and nonce. Any failure, including a parse error on an error
            // page, is rethrown as a RuntimeException.
            val decryptedResponse: ByteArray = rc4Decrypt(signNonce(ssecurity!!, nonce!!), thisResponse.body!!.string())
            var decryptedString = String(decryptedResponse, Charsets.UTF_8)
            // The expected reply shape is result.list; the array is kept in wearableList and also
            // returned.
            wearableList = JSONObject(decryptedString).getJSONObject("result").getJSONArray("list")

        } catch (e: Exception) {
            println("there is problem in response in get wearables")
            throw java.lang.RuntimeException(e)
        }
        return wearableList;
    }

    /**
     * The account and region hosts: the setting "miband7.xiaomi.url" (a JVM system property) takes the place
     * of "https://" before the host name, so "http://127.0.0.1:8080/" sends "https://ru.api.io.mi.com/app/..."
     * to "http://127.0.0.1:8080/ru.api.io.mi.com/app/...". Unset, the hosts themselves are called.
     */
    private fun hosted(url: String): String =
        url.replaceFirst("https://", System.getProperty("miband7.xiaomi.url") ?: "https://")

    /**
     * The key is the Base64-decoded signed nonce, which is 32 bytes. The output of the 1024-byte
     * warm-up update is discarded, and rc4Decrypt must skip the same count so the two stay
     * inverse.
     */
    private fun rc4Encrypt(key: String, payload: String): String {
        val rc4Key = SecretKeySpec(Base64.getDecoder().decode(key), "RC4")
        val cipher = Cipher.getInstance("RC4")

        cipher.init(Cipher.ENCRYPT_MODE, rc4Key)
        // skip the first 1024 bytes of the keystream
        cipher.update(ByteArray(1024))

        return Base64.getEncoder().encodeToString(cipher.doFinal(payload.toByteArray(Charsets.UTF_8)))
    }
    private fun rc4Decrypt(key: String, payload: String): ByteArray {
        val rc4Key = SecretKeySpec(Base64.getDecoder().decode(key), "RC4")
        val cipher = Cipher.getInstance("RC4")

        cipher.init(Cipher.DECRYPT_MODE, rc4Key)
        // skip the first 1024 bytes of the keystream
        cipher.update(ByteArray(1024))

        // The payload is Base64-decoded first, and the raw bytes are returned; the caller decodes
        // them as UTF-8.
        return cipher.doFinal(Base64.getDecoder().decode(payload))
    }

    private fun computeSignature(url: String, method: String, signedNonce: String, params: Map<String, String>): String {
        val signatureParams = mutableListOf<String>()
        signatureParams.add(method.uppercase(Locale.getDefault()))
        signatureParams.add(url.split("com".toRegex()).dropLastWhile { it.isEmpty() }[1].replace("/app/", "/"))

        // Pairs are appended in the map's iteration order.
        params.forEach { (key, value) ->
            signatureParams.add("$key=$value")
        }

        signatureParams.add(signedNonce)

        // The result has the form "POST&/v2/x&data=...&<signedNonce>". It is hashed with SHA-1 and
        // Base64-encoded.
        val signatureString = signatureParams.joinToString("&")
        val sha1 = MessageDigest.getInstance("SHA-1")
        return Base64.getEncoder().encodeToString(sha1.digest(signatureString.toByteArray(Charsets.UTF_8)))
    }

    /**
     * The nonce is 8 random bytes followed by the minutes since the epoch as minimal big-endian
     * two's-complement bytes. A minute count of at least 2^23 but below 2^31 takes 4 bytes, giving
     * 12 bytes and 16 Base64 characters.
     */
    private fun generateNonce(): String {
        val millis = System.currentTimeMillis()
        val randomBytes = ByteArray(8).let { bytes ->
            SecureRandom().nextBytes(bytes)
            // The random long is written back out unchanged, so nonceBytes holds the same 8 random
            // bytes.
            ByteBuffer.wrap(bytes).long
        }
        val nonceBytes = ByteBuffer.allocate(8).putLong(randomBytes).array()
        val timeBytes = BigInteger.valueOf(millis / 60000).toByteArray()
        val combinedBytes = ByteArray(nonceBytes.size + timeBytes.size)
        System.arraycopy(nonceBytes, 0, combinedBytes, 0, nonceBytes.size)
        System.arraycopy(timeBytes, 0, combinedBytes, nonceBytes.size, timeBytes.size)

        return Base64.getEncoder().encodeToString(combinedBytes)
    }

    /**
     * Hashes the decoded ssecurity bytes and then the decoded nonce bytes with SHA-256, giving a
     * 32-byte key that is 44 characters in Base64.
     */
    private fun signNonce(ssecurity: String, nonce: String): String {
        val md = MessageDigest.getInstance("SHA-256")

        md.update(Base64.getDecoder().decode(ssecurity))
        md.update(Base64.getDecoder().decode(nonce))
        return Base64.getEncoder().encodeToString(md.digest())
    }

    private fun buildSignedRequest(
        method: String,
        serverLocation: String,
        signedNonce: String,
        nonce: String,
        params: MutableMap<String, String>,
        ssecurity: String
    ): RequestBody {
        // The first signature covers the plain values, here only data, and is stored as
        // rc4_hash__.
        val signature = computeSignature(serverLocation, method, signedNonce, params)

        params["rc4_hash__"] = signature

        // Only existing keys are reassigned during the loop, so the HashMap is not structurally
        // changed. Both data and rc4_hash__ end up encrypted.
        params.forEach { (key, value) ->
            params[key] = rc4Encrypt(signedNonce, value)
        }

        // The second signature covers the encrypted values. ssecurity and _nonce are added
        // afterward, so they are neither signed nor encrypted.
        params["signature"] = computeSignature(serverLocation, method, signedNonce, params)
        params["ssecurity"] = ssecurity
        params["_nonce"] = nonce

        // The caller's map has been changed in place by now; the five form fields are read from it
        // or from the arguments.
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("rc4_hash__", "${params["rc4_hash__"]}")
            .addFormDataPart("ssecurity", ssecurity)
            .addFormDataPart("_nonce", nonce)
            .addFormDataPart("signature", "${params["signature"]}")
            .addFormDataPart("data", "${params["data"]}")
            .build()
    }
    /**
     * "%02x" prints a negative Byte in its unsigned form, so -1 becomes "ff".
     */
    private fun byteToHex(byte: Byte): CharSequence = "%02x".format(byte)

    /**
     * Starts as an empty array and is replaced only when getWearables parses a reply, since a
     * failure throws before the assignment.
     */
    private var wearableList: JSONArray = JSONArray();
}

/*
 * Tests Typeform against an OkHttp client whose interceptor stands in for the form service, so no
 * network is used. Each request's method, path and Authorization header are recorded in calls
 * together with its body. The interceptor then answers by path: the refresh path gives a new
 * access token, forms/f1 gives the form JSON, and anything else gives empty JSON. With expired
 * set, a request still carrying "Bearer old" gets a 401, which lets the second test check the
 * refresh and retry.
 */
package br.com.jalravo.typeform

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TypeformTest {

    private val form = """{"id":"f1","title":"Survey","fields":[
        {"id":"a","ref":"name","type":"short_text","required":true},
        {"id":"b","ref":"rate","type":"rating"}],
        "thankyou_screens":[{"id":"t","properties":{"button_text":"Done"}}]}"""

    private val calls = mutableListOf<Pair<String, String>>()

    // Answers like the form service; a 401 until the token is renewed when expired is set.
    private fun client(expired: Boolean = false) = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // A request with no body, such as a GET, is recorded with an empty string.
        val body = request.body?.let { Buffer().also { b -> it.writeTo(b) }.readUtf8() } ?: ""
        calls += request.method + " " + request.url.encodedPath + " " + request.header("Authorization") to body
        val path = request.url.encodedPath
        val (code, json) = when {
            path.endsWith("/refresh") -> 200 to """{"access_token":"new"}"""
            // The refresh path is matched before this check, so the refresh request is never
            // answered with a 401.
            expired && request.header("Authorization") == "Bearer old" -> 401 to "{}"
            path.endsWith("/forms/f1") -> 200 to form
            else -> 200 to "{}"
        }
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }.build()

    private fun typeform(expired: Boolean = false) = Typeform("http://form.test/form/",
        Auth("http://form.test/auth/refresh", "old", "r1"), AppInfo("UA", "d", "p", null, null, "dev"), client(expired))

    @Test
    fun walksTheFormAndSendsTheAnswersWithTheHiddenFields() = runBlocking {
        val typeform = typeform()
        // The hidden field uid=7 given here must come back inside the body of the posted
        // responses.
        val result = typeform.initialize("f1", mapOf("uid" to "7"))!!
        assertEquals(FieldType.SHORT_TEXT, result.currentField?.type)
        assertNull(typeform.thankyouScreen)
        assertFalse(typeform.canGoBack)

        assertEquals("rate", typeform.answerCurrentField(TextAnswer("Ana"))?.ref)
        // Two fields: after answering name, the current field is rate, which is the last one.
        assertTrue(typeform.isCurrentFieldLastField(null))
        assertEquals("name", typeform.back()?.ref)
        assertEquals("rate", typeform.answerCurrentField(TextAnswer("Bia"))?.ref)
        // Answering the last field returns no next field and posts the responses.
        assertNull(typeform.answerCurrentField(RatingAnswer(4)))
        assertEquals("Done", typeform.thankyouScreen?.properties?.buttonText)

        val sent = calls.last()
        assertEquals("POST /form/forms/f1/responses Bearer old", sent.first)
        // The rating of 4 is sent as the string "4", and name carries its second answer, Bia.
        assertTrue(sent.second, sent.second.contains("\"value\":\"Bia\"") && sent.second.contains("\"value\":\"4\""))
        assertTrue(sent.second, sent.second.contains("\"uid\":\"7\""))
    }

    @Test
    fun renewsAnExpiredTokenOnceAndRetries() = runBlocking {
        val typeform = typeform(expired = true)
        assertEquals("Survey", typeform.initialize("f1", emptyMap())?.form?.title)
        // calls[0] is the GET rejected with 401. calls[1] is the refresh, sent without an
        // Authorization header and with refresh token r1 in its body. calls[2] is the same GET
        // retried with the new token.
        assertEquals("POST /auth/refresh null", calls[1].first)
        assertTrue(calls[1].second.contains("r1"))
        assertEquals("GET /form/forms/f1 Bearer new", calls[2].first)
    }
}

/*
 * Uploads a byte array as a multipart form file to an issue's attachments endpoint and parses the
 * JSON reply into an Attachment. A bearer token is sent unless the session preference dev_mode is
 * true. A 401 becomes NotAuthenticatedException; any other failure becomes ApiException with the
 * server's detail text.
 */
package unnamed

import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class IssueAttachmentUploader(
    private val contentType: String, private val fileName: String,
    private val content: ByteArray,
    private val tracker: ApiService,
    private val issueId: String,
) {
    suspend fun invokeWith(receiver: CoroutineScope): Attachment {
        // A blank content type falls back to application/octet-stream, and a blank file name falls
        // back to "upload".
        val media = (contentType.ifBlank { "application/octet-stream" }).toMediaTypeOrNull()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName.ifBlank { "upload" }, content.toRequestBody(media))
            .build()
        val req = Request.Builder()
            .url(tracker.baseUrl + "/api/track/issues/" + URLEncoder.encode(issueId, "UTF-8") + "/attachments")
            .post(body)
        if (!tracker.session.preferences.getBoolean("dev_mode", false)) {
            val token = tracker.session.token()

            // A blank token sends no Authorization header at all.
            if (token.isNotBlank()) req.header("Authorization", "Bearer $token")
        }
        tracker.httpClient.newCall(req.build()).execute().use { resp ->
            val raw = resp.body?.string().orEmpty()
            // 401 is checked first so it surfaces as NotAuthenticatedException, not
            // ApiException.
            if (resp.code == 401) throw NotAuthenticatedException()
            // A body that is not valid JSON becomes an empty object, so the error message falls
            // back to the status code. On success this same object is what gets parsed.
            val err = runCatching { JSONObject(raw) }.getOrElse { JSONObject() }
            if (!resp.isSuccessful) {
                throw ApiException(err.optString("detail").ifBlank { "Upload failed (${resp.code})" })
            }
            return ApiService.parseAttachment(err)
        }
    }
}

/*
 * Turns a schedule class into a share link made of the settings' share host plus the class's
 * branch and session ids, and pairs that link with the class name as share text. Both functions
 * return null when the link cannot be built.
 */
package app.core

import android.text.TextUtils
import android.util.Log
import nz.co.torlalio.App
import nz.co.torlalio.schedule.model.TorlalioClass
import android.content.Context
import java.util.Locale

abstract class ShareHelper {

    companion object {
        private val logTag = ShareHelper::class.java.simpleName

        fun buildShareUrl(context: Context, torlalioClass: TorlalioClass): String? {
            val settings = (context.applicationContext as App).settings

            val shareHost = settings.uriHostForSharing
            val branchId = torlalioClass.branchId
            val sessionId = torlalioClass.sessionId

            if (!TextUtils.isEmpty(shareHost) && branchId != 0 && sessionId != 0) {
                return String.format(
                    Locale.ROOT,
                    "https://%1\$s/share/%2\$d/%3\$d", shareHost, branchId, sessionId
                )
            }

            // When any part is missing, all three values are logged before returning null.
            Log.e(
                logTag,
                "Share Url failed: shareHost=" + shareHost + ", branchId=" + branchId + ", sessionId=" + sessionId
            )
            return null
        }

        /**
         * The text shared for a class: its name and its link; null when no link can be built.
         */
        fun buildDescription(context: Context, torlalioClass: TorlalioClass): String? {
            val shareUrl = buildShareUrl(context, torlalioClass) ?: return null
            return torlalioClass.name + "\n" + shareUrl
        }
    }
}

/*
 * Replacement methods for ContentResolver query, update, insert and delete, matched by the privacy
 * annotations on virtual calls. Each one logs an operation label and a category for the URI
 * through the file printer. It then forwards the arguments unchanged to the resolver and returns
 * its result. A null resolver yields null instead of throwing, which is why update and delete
 * return Int? rather than Int. Three query overloads mirror the resolver's own overloads, and the
 * Bundle form is limited to API 26 by RequiresApi.
 */
package com.ys.peaswalk.privacy

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.yl.lib.privacy_annotation.PrivacyClassProxy
import com.yl.lib.privacy_annotation.PrivacyMethodProxy
import com.yl.lib.sentry.hook.util.PrivacyProxyUtil

@Keep
open class PrivacyProxyResolver {

    /**
     * ContentResolver增删改查的代理方法，声明这个注解是想获取访问内容提供者的权限信息
     */
    @Keep
    @PrivacyClassProxy
    object Proxy {
        /**
         * The resolver the call was made on becomes the first parameter. The remaining parameters
         * follow ContentResolver.query so the rewritten call site still matches.
         */
        @PrivacyMethodProxy(
            originalClass = ContentResolver::class,
            originalMethod = "query",
            originalOpcode = 182 // invokevirtual
        )
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun query(
            contentResolver: ContentResolver?,
            uri: Uri,
            projection: Array<String?>?,
            selection: String?,
            selectionArgs: Array<String?>?,
            sortOrder: String?
        ): Cursor? {
            PrivacyProxyUtil.Util.doFilePrinter("query", "查询服务: ${uriToLog(uri)}")
            // When contentResolver is null, the ?. call skips the query and the method returns
            // null.
            return contentResolver?.query(uri, projection, selection, selectionArgs, sortOrder)
        }


        @PrivacyMethodProxy(
            originalClass = ContentResolver::class,
            originalMethod = "update",
            originalOpcode = 182 // invokevirtual
        )
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun update(
            contentResolver: ContentResolver?,
            uri: Uri,
            values: ContentValues?,
            where: String?,
            selectionArgs: Array<String?>?
        ): Int? {
            // Returns the resolver's updated row count, or null when no resolver is given.
            PrivacyProxyUtil.Util.doFilePrinter("update", "更新服务: ${uriToLog(uri)}")
            return contentResolver?.update(uri, values, where, selectionArgs)
        }

        /**
         * Maps a URI to a readable category by substring match on its full text, checked in the
         * order contact, calendar, calls, sms. The first hit wins, so a URI containing both
         * contact and sms is logged as contacts. Any other URI is logged as its full string, and a
         * null URI as an empty string.
         */
        private fun uriToLog(uri: Uri?): String {
            if (uri == null) return ""
            if (uri.toString().contains("contact")) {
                return "联系人"
            }
            if (uri.toString().contains("calendar")) {
                return "日历"
            }
            if (uri.toString().contains("calls")) {
                return "通话"
            }
            if (uri.toString().contains("sms")) {
                return "短信"
            }
            return "$uri"
        }

        @PrivacyMethodProxy(
            originalClass = ContentResolver::class,
            originalMethod = "insert",
            originalOpcode = 182 // invokevirtual
        )
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun insert(
            contentResolver: ContentResolver?,
            url: Uri,
            values: ContentValues?
        ): Uri? {
            PrivacyProxyUtil.Util.doFilePrinter("insert", "增加服务: ${uriToLog(url)}")
            // Returns the Uri the resolver gives back for the new row, or null when no resolver is
            // given.
            return contentResolver?.insert(url, values)
        }

        @PrivacyMethodProxy(
            originalClass = ContentResolver::class,
            originalMethod = "delete",
            originalOpcode = 182 // invokevirtual
        )
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun delete(
            contentResolver: ContentResolver?,
            url: Uri,
            where: String?,
            selectionArgs: Array<String?>?
        ): Int? {
            PrivacyProxyUtil.Util.doFilePrinter("delete", "删除服务: ${uriToLog(url)}")
            // Returns the resolver's deleted row count, or null when no resolver is given.
            return contentResolver?.delete(url, where, selectionArgs)
        }

        /**
         * Overload with a CancellationSignal, which is passed through so that cancelling behaves
         * as it would on a direct call.
         */
        @PrivacyMethodProxy(
            originalClass = ContentResolver::class,
            originalMethod = "query",
            originalOpcode = 182 // invokevirtual
        )
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun query(
            contentResolver: ContentResolver?,
            uri: Uri,
            projection: Array<String?>?,
            selection: String?,
            selectionArgs: Array<String?>?,
            sortOrder: String?,
            cancellationSignal: CancellationSignal?
        ): Cursor? {
            PrivacyProxyUtil.Util.doFilePrinter("query", "查询服务: ${uriToLog(uri)}")
            return contentResolver?.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder,
                cancellationSignal
            )
        }


        /**
         * The Bundle form of ContentResolver.query exists from API 26, so this method must not be
         * reached on older devices.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        @PrivacyMethodProxy(
            originalClass = ContentResolver::class,
            originalMethod = "query",
            originalOpcode = 182 // invokevirtual
        )
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun query(
            contentResolver: ContentResolver?,
            uri: Uri,
            projection: Array<String?>?,
            queryArgs: Bundle?,
            cancellationSignal: CancellationSignal?
        ): Cursor? {
            PrivacyProxyUtil.Util.doFilePrinter("query", "查询服务: ${uriToLog(uri)}")
            // queryArgs carries the selection and sort as a Bundle, so only the URI shows up in
            // the log.
            return contentResolver?.query(uri, projection, queryArgs, cancellationSignal)
        }
    }
}

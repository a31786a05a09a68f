package configs

import android.content.Context
import com.jl.video.repository.UserDatabaseHelper

/**
 * Looked up on the caller's thread at each request; nothing is cached.
 */
object TokenHelper {
    /** The token of the signed-in (online) user, "" while no user is stored. */
    fun getToken(context: Context): String =
        UserDatabaseHelper.getInstance().userDatabase.userInfoDao().getOnlineUser()?.token ?: ""
}

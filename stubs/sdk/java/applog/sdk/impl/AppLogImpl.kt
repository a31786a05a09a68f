// Stand-in for the AppLog SDK's implementation package (no registry serves it): the types that
// applog.api.AppLogApi names, and the factory that makes the implementation class it is given by name.
package applog.sdk.impl

import applog.api.AppLogApi

object AppLogImplFactory {
    @JvmStatic
    fun create(impl: String): AppLogApi? = Class.forName(impl).getDeclaredConstructor().newInstance() as AppLogApi
}

class Strings {
    companion object {
        fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()
    }
}

interface DataConfig

interface SessionManager

interface Logger

interface UserProfile

/*
 * Router service contract with initUserTemp, whose reportScene defaults to -1, and updateUser.
 */
package service

import com.zm.common.router.KueRouterService
import entity.UserInfoEntity

interface IMineService: KueRouterService {
    fun initUserTemp(reportScene: Int = -1): Boolean

    fun updateUser(user: UserInfoEntity)
}

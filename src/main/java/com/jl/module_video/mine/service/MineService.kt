/*
 * Keeps the current user's fields in global Constants and the local user table in step, as a
 * routed service. init reads the stored online user off the main thread and copies it into
 * Constants; updateUser sets Constants first, then replaces the stored rows and posts membership
 * events. Both launch on GlobalScope and return at once, so callers get no completion signal.
 */
package com.jl.module_video.mine.service

import android.content.Context
import app.events.BooleanEventBus
import app.events.IntegerLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.mine.viewmodule.UserInfoViewModel
import com.jl.video.repository.UserDatabaseHelper
import configs.Constants
import entity.UserInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import service.IMineService

@Route(path = "/mine/service")
class MineService:IMineService {

    companion object{

        /**
         * 保存用户信息
         */
        fun saveUserInfo(user: UserInfoEntity){
            Constants.UID = user.id
            Constants.USER_NAME = user.user_name
            Constants.COVER_URL = user.head_img?:""
            Constants.BIND_PHONE = user.bingPhone ?: ""
            Constants.BIND_WX = user.bingWx ?: ""
            // A member value of 0 marks a tourist; any other value, such as 1, does not.
            Constants.IS_TOURIST = user.member == 0
        }

    }

    override fun init(context: Context?) {
        GlobalScope.launch {
            var entity = withContext(Dispatchers.IO){
                UserDatabaseHelper.getInstance().userDatabase.userInfoDao().getOnlineUser()
            }
            // With no stored online user, Constants keep their earlier values.
            entity?.let {
                saveUserInfo(it)
            }
        }
    }

    override fun initUserTemp(reportScene: Int): Boolean = UserInfoViewModel.getRepository().initUserTemp(reportScene)

    override fun updateUser(user: UserInfoEntity) {
        GlobalScope.launch {
            saveUserInfo(user)
            withContext(Dispatchers.IO){
                val userDatabase = UserDatabaseHelper.getInstance().userDatabase
                // Clearing the table first makes the new user replace earlier rows rather than
                // join them.
                userDatabase.userInfoDao().deleteAll()
                userDatabase.userInfoDao().insert(user)

                // Posts true only for member 1, and only after both database writes have finished.
                BooleanEventBus.post2(user.member == 1)
                IntegerLiveData.postValue(0)
            }
        }
    }

}

/*
 * Keeps the signed-in user in the local database in step with the server's login state. A phone
 * login stores a member user (member 1). A temporary login, a logout or an account deletion each
 * replace it with a member 0 record. Each successful change writes the entity through
 * MineService.saveUserInfo and the user DAO, then posts it to the injected observable and signals
 * listeners through LoginRefresh and BooleanEventBus: true after a phone login, false for a
 * temporary user. initTourist and getContactQQ set synch and use the returned response directly,
 * unlike the callback-based requests. The database is opened lazily on first use.
 */
package com.jl.video.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceRepository
import app.ui.refresh.state.LoadingStateLiveData as ActivityRefresh
import com.jeremyliao.liveeventbus.core.Observable
import com.jl.module_video.mine.DeleteTipsDialog
import com.jl.module_video.mine.service.MineService
import com.umeng.analytics.MobclickAgent
import com.zm.common.BaseActivity
import com.zm.common.Kue
import com.zm.common.utils.ToastUtils
import com.zm.module_scan.repository.UserDatabase
import configs.Constants
import configs.errorCode
import configs.errorMessage
import configs.get
import configs.http
import entity.UserInfoEntity
import app.events.BooleanEventBus
import app.events.IntegerLiveData as LoginRefresh
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.report.EventReporter

class UserInfoRepository(private val liveData: Observable<UserInfoEntity>) {

    val database: UserDatabase by lazy {
        UserDatabaseHelper.getInstance().userDatabase
    }

    /**
     * Requests a temporary user only when the database holds no online user. Any failure,
     * including one from the request in initTourist, is printed and swallowed.
     */
    fun initUser() {
        try {
            val userInfo = database.userInfoDao().getOnlineUser()
            if (userInfo == null) {
                initTourist()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //注销（退出账号）
    fun logOutToTourist() {
        // Runs in a coroutine so that initTourist's synchronous request happens off the caller's
        // thread. Only a user with member 1 is logged out; a temporary user or an empty table
        // leaves everything untouched.
        GlobalScope.launch {
            try {
                val userInfo = database.userInfoDao().getOnlineUser()
                if (userInfo != null && userInfo.member == 1) {
                    //退出
                    database.userInfoDao().deleteByUid(Constants.UID)
                    Constants.isVip = false
                    EventReporter.logRaw("user", "a", "4")
                    initTourist()
                    ToastUtils.toast("退出成功")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    //手机号登录
    fun phoneLogin(phoneNumber: String, safeCode: String) {
        Kue.kue.http.post {
            url = "common/login/phone"
            data = mapOf(
                "phone" to phoneNumber,
                "code" to safeCode,
                "udi" to Constants.UDI
            )
            then {
                try {
                    val userInfoEntity: UserInfoEntity
                    // errorCode 0 means success. Any other code builds an empty entity that
                    // carries only the error code and message, so observers still receive a result
                    // for a failed login.
                    if (it.errorCode == 0) {
                        //登录成功
                        userInfoEntity = it.get(UserInfoEntity::class.java)!!
                        // An account flagged deleted == 1 stops here. The refresh state is posted
                        // and the deleted-account dialog is shown, but nothing is stored or posted
                        // to liveData.
                        if (userInfoEntity.deleted == 1) {
                            ActivityRefresh.postValue(true)
                            showDeleteDialog()
                            return@then
                        }
                        DeviceRepository.onLoginSuccess()
                        userInfoEntity.member = 1
                        userInfoEntity.online = 1
                        // Marking every stored user offline before the insert leaves the new
                        // member as the only row with online 1.
                        database.userInfoDao().setAllUserOffline()
                        database.userInfoDao().insert(userInfoEntity)
                        MineService.saveUserInfo(userInfoEntity)
                        MobclickAgent.onProfileSignIn(userInfoEntity.id.toString())
                        ToastUtils.toast("登录成功")
                    } else {
                        //登录失败
                        userInfoEntity = UserInfoEntity()
                        ToastUtils.toast("登录失败，" + it.errorMessage)
                    }
                    // Runs for both branches, so observers can tell success from failure by
                    // errorCode. A parse failure or a null from get lands in the catch block
                    // instead, and nothing is posted.
                    userInfoEntity.apply {
                        errorCode = it.errorCode
                        errorMessage = it.errorMessage
                    }
                    liveData.post(userInfoEntity)
                    LoginRefresh.postValue(0)
                    BooleanEventBus.post2(true)
                } catch (e: Exception) {
                    Log.e("----------->", "--------->error = ${e.toString()}")
                    e.printStackTrace()
                }
            }
            `catch` {
                it.printStackTrace()
                ToastUtils.toast("登录失败，网络错误")
            }
        }
    }

    /**
     * Each read of this property sends a new request and returns a new LiveData. It receives the
     * parsed entity, or null when the request fails.
     */
    val userInfo: LiveData<UserInfoEntity>
        get() {
            val userInfoLiveData = MutableLiveData<UserInfoEntity>()
            Kue.kue.http.post {
                baseURL = "https://service.example/"
                url = "common/user"
                then { userInfoLiveData.postValue(it.get(UserInfoEntity::class.java)) }
                `catch` {
                    userInfoLiveData.postValue(null)
                }
            }
            return userInfoLiveData
        }

    //初始化“游客”用户
    fun initUserTemp(reportScene: Int = -1) = initTourist()

    /**
     * Returns true only when the response parses into an entity. That entity is stored with member
     * 0 and online 1 after every stored user is deleted, so it becomes the only row. A false
     * result leaves the database and observers unchanged.
     */
    private fun initTourist(): Boolean {
        val response = Kue.kue.http.post {
            baseURL = "https://service.example/"
            url = "common/login/temp"
            synch = true
            data = mapOf("udi" to Constants.UDI)
        }
        if (response != null) {
            val userInfoEntity = response.get(UserInfoEntity::class.java)
            if (userInfoEntity != null) {
                userInfoEntity.apply {
                    member = 0
                    online = 1
                }
                MineService.saveUserInfo(userInfoEntity)
                database.userInfoDao().deleteAll()
                database.userInfoDao().insert(userInfoEntity)
                liveData.post(userInfoEntity)
                BooleanEventBus.post2(false)
                LoginRefresh.postValue(0)
                return true
            }
        }
        return false
    }

    /**
     * Stores the server's reply as a temporary user with delete set to true, posting false to
     * BooleanEventBus as initTourist does. No catch handler is set, so a failed request shows no
     * toast.
     */
    fun userDelete() {
        Kue.kue.http.post {
            baseURL = "https://service.example/"
            url = "common/user/delete"
            then {
                val userInfoEntity = it.get(UserInfoEntity::class.java)!!
                userInfoEntity.apply {
                    member = 0
                    online = 1
                    delete = true
                }
                MineService.saveUserInfo(userInfoEntity)
                database.userInfoDao().deleteAll()
                database.userInfoDao().insert(userInfoEntity)
                BooleanEventBus.post2(false)
                liveData.post(userInfoEntity)
                LoginRefresh.postValue(0)
            }
        }
    }

    fun sendCode(phoneNumber: String) {
        Kue.kue.http.post {
            url = "common/send_code_check"
            data = mapOf("phone" to phoneNumber)
        }
    }

    /**
     * A single dialog instance is reused. showDeleteDialog dismisses it first if it is already
     * added, and any exception while showing it is ignored.
     */
    private val deleteDialog: DeleteTipsDialog = DeleteTipsDialog.newInstance()

    private fun showDeleteDialog() {
        try {
            deleteDialog.apply {
                if (deleteDialog.isAdded) dismissAllowingStateLoss()
                tips = "该账号已注销，如有疑问请联系在线客服"
                show(BaseActivity.activity.supportFragmentManager, "shoesAddition")
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Returns the default string unless errorCode is 0. In that case the "data" string of the JSON
     * body replaces it, and a missing key makes getString throw out of this method.
     */
    fun getContactQQ(): String {
        var qq = "qq:000000000"
        val response = Kue.kue.http.get {
            url = "common/getContactQQ"
            synch = true
        }

        response?.errorCode?.let {
            if (it == 0) {
                val json = JSONObject(response.data)
                qq = json.getString("data")
            }
        }

        return qq
    }

}

/*
 * Holds user-account state for screens and forwards login, logout, code and delete actions to one
 * repository that every instance shares through the companion object; that repository is built
 * with an app-wide event-bus channel for user data. A call to refresh sets a trigger, switchMap
 * swaps to the repository's user LiveData, and the map stage re-emits each user while saving
 * non-null ones through a service, the Room database and an integer LiveData. Coroutines launched
 * on this scope run on the Main dispatcher under a SupervisorJob that is cancelled in onCleared,
 * while loadContactQQ uses GlobalScope instead.
 */
package com.jl.module_video.mine.viewmodule

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.events.IntegerLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.jl.module_video.mine.service.MineService
import com.jl.video.repository.UserDatabaseHelper
import com.jl.video.repository.UserInfoRepository
import entity.BaseEntity
import entity.UserInfoEntity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoViewModel : ViewModel(), CoroutineScope {

    private val userInfo = MutableLiveData<UserInfoEntity>()

    private var contactQQ = MutableLiveData<String>()

    fun getBaseEntity(): MutableLiveData<BaseEntity> {
        return baseEntity
    }

    private val baseEntity = MutableLiveData<BaseEntity>()


    companion object {

        const val STATE_IDLE: Int = 0

        const val STATE_LOADING: Int = 1

        const val STATE_DONE: Int = 2

        // Both fields are static, so the same bus channel and repository outlive any single
        // ViewModel.
        private var userInfoBus: Observable<UserInfoEntity> =
            LiveEventBus.get("userInfo", UserInfoEntity::class.java)

        private val repository: UserInfoRepository =
            UserInfoRepository(userInfoBus)


        fun getRepository(): UserInfoRepository {
            return repository
        }
    }

    fun getUserInfo(): MutableLiveData<UserInfoEntity> {
        return userInfo
    }

    private val job = SupervisorJob()

    /**
     * With a SupervisorJob, one failed child coroutine does not cancel the others launched from
     * this ViewModel.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    fun loadContactQQ() {
        GlobalScope.launch {
            val contactQQ = getRepository().getContactQQ()
            // postValue is used because GlobalScope runs this block off the main thread.
            this@UserInfoViewModel.contactQQ.postValue(contactQQ)
        }
    }

    fun getContactQQ():LiveData<String>{
        return contactQQ
    }


    fun initUser() {
        launch(Dispatchers.IO) {
            getRepository().initUser()
        }
    }

    fun initTempUser(): Boolean {
        return getRepository().initUserTemp()
    }

    fun logOut() {
        getRepository().logOutToTourist()
    }

    fun sendCode(phoneNumber: String) {
        getRepository().sendCode(phoneNumber)
    }

    suspend fun updateDb(entity: UserInfoEntity) {
        withContext(Dispatchers.IO) {
            val roomDatabase = UserDatabaseHelper.getInstance().userDatabase
            val onlineUser: UserInfoEntity? = roomDatabase.userInfoDao().getOnlineUser()
            // Existing rows are cleared when no user is online or the online user's id differs, so
            // an account switch leaves only the new user; for the same id nothing is deleted
            // before the insert.
            if (onlineUser == null || onlineUser.id != entity.id) {
                roomDatabase.userInfoDao().deleteAll()
            }
            roomDatabase.userInfoDao().insert(entity)
        }
    }

    suspend fun updateUser(entity: UserInfoEntity) {
        MineService.saveUserInfo(entity)
        updateDb(entity)
        // After withContext returns, execution is back on the caller's dispatcher, which is Main
        // for the launch in mappedUserInfo.
        IntegerLiveData.setValue(0)
    }

    private var refreshTrigger = MutableLiveData<Int>()

    // Every loaded user is also passed on to updateUser before being emitted
    private val mappedUserInfo = Transformations.map(
        Transformations.switchMap(refreshTrigger, UserInfoLiveDataProvider)
    ) {
        it?.let {
            // The save runs in the background, so the entity is emitted before it has been stored.
            launch {
                updateUser(it)
            }
        }
        it
    }

    object UserInfoLiveDataProvider : Function<Int, LiveData<UserInfoEntity>> {
        /**
         * The trigger value is ignored; every trigger maps to the repository's userInfo LiveData.
         */
        override fun apply(integer: Int?): LiveData<UserInfoEntity> {
            return getRepository().userInfo
        }
    }

    fun deleteUser() {
        getRepository().userDelete()
    }

    fun refresh() {
        // Uses setValue, so it must be called on the main thread.
        refreshTrigger.value = 0
    }

    fun phoneLogin(phoneNumber: String, safeCode: String) {
        getRepository().phoneLogin(
            phoneNumber,
            safeCode
        )

    }

    fun getUserInfoBus() = userInfoBus


    fun getMappedUserInfo() = mappedUserInfo

    override fun onCleared() {
        super.onCleared()
        // Cancels only coroutines started from this scope; the GlobalScope job from loadContactQQ
        // keeps running.
        cancel()
    }

}

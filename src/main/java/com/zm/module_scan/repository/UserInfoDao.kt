/*
 * Room access to user_info. The two lookups return the first online row or the first non-member
 * row, or null when none matches. Insert replaces on key conflict, and the update and deletes act
 * on one id or on every row.
 */
package com.zm.module_scan.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.UserInfoEntity

/**
 * room user data access optional daos , dao
 */
@Dao
interface UserInfoDao {
    @Query("SELECT * FROM user_info WHERE online = 1 LIMIT 1")
    fun getOnlineUser(): UserInfoEntity?

    @Query("SELECT * FROM user_info WHERE member = 0 LIMIT 1")
    fun getTourist(): UserInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userInfoEntity: UserInfoEntity)

    @Query("DELETE FROM user_info WHERE id = :uid")
    fun deleteByUid(uid: Int)

    @Query("DELETE FROM user_info")
    fun deleteAll()

    @Query("UPDATE user_info SET online = 0")
    fun setAllUserOffline()
}

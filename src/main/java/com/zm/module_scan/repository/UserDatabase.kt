/*
 * Room database at schema version 3 holding UserInfoEntity rows, reached through userInfoDao.
 */
package com.zm.module_scan.repository

import androidx.room.Database
import androidx.room.RoomDatabase
import entity.UserInfoEntity

/**
 * 用户个人数据表
 * room user database entity
 */
@Database(entities = [UserInfoEntity::class], version = 3)
abstract class UserDatabase : RoomDatabase() {
    abstract fun userInfoDao(): UserInfoDao
}

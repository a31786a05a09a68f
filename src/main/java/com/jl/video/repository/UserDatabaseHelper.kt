/*
 * Keeps one process-wide Room database named "user", created lazily by a singleton. getInstance
 * uses double-checked locking on a volatile field, so concurrent first calls still build only one
 * helper.
 */
package com.jl.video.repository

import android.content.Context

import androidx.room.Room

import com.zm.common.BaseApplication
import com.zm.module_scan.repository.UserDatabase
import com.zm.module_scan.repository.UserRoomMigration

class UserDatabaseHelper(context: Context) {
    val userDatabase: UserDatabase

    companion object {
        @Volatile
        private var INSTANCE: UserDatabaseHelper? = null

        fun getInstance(): UserDatabaseHelper {
            if (INSTANCE == null) {
                synchronized(UserDatabaseHelper::class) {
                    if (INSTANCE == null) {
                        // Uses the application context from BaseApplication, not a caller's
                        // context.
                        INSTANCE = UserDatabaseHelper(BaseApplication.app)
                    }
                }
            }
            return INSTANCE!!
        }

    }

    init {
        // Queries are allowed on the main thread, and migrations 1→2 and 2→3 are registered.
        userDatabase =
            Room.databaseBuilder(
                context,
                UserDatabase::class.java,
                "user"
            )
                .allowMainThreadQueries()
                .addMigrations(UserRoomMigration.MIGRATION_1_2)
                .addMigrations(UserRoomMigration.MIGRATION_2_3).build()
    }
}

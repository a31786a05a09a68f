/*
 * Holds the Room migrations for user_info. Each runs when an installed database at its start
 * version is opened, and the two together take a version-1 database up to version 3. Version 1 to
 * 2 rebuilds the table, and version 2 to 3 adds missing columns in place.
 */
package com.zm.module_scan.repository

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * room database migration manager
 */
class UserRoomMigration {
    companion object {
        /**
         * Rebuilds user_info through a temporary copy so that id becomes an autoincrement primary
         * key, because SQLite cannot change a column's key with ALTER TABLE.
         */
        val MIGRATION_1_2 =  object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TEMPORARY TABLE user_info_backup(" +
                        "'token' TEXT NOT NULL DEFAULT ''," +
                        "'user_name' TEXT NOT NULL DEFAULT ''," +
                        "'head_img' TEXT NOT NULL DEFAULT ''," +
                        "'id' INTEGER NOT NULL DEFAULT 0," +
                        "'need_bind_phone' INTEGER NOT NULL DEFAULT 0," +
                        "'member' INTEGER NOT NULL DEFAULT 0," +
                        "'online' INTEGER NOT NULL DEFAULT 0," +
                        "'errorCode' INTEGER DEFAULT 0," +
                        "'errorMessage' TEXT DEFAULT ''" +
                        ")"
                )
                // The copy is positional: each old row gets member = 1 and online = 1, while its
                // other columns keep their values.
                database.execSQL(
                    "INSERT INTO user_info_backup " +
                        "SELECT user_info.token,user_info.user_name,user_info.head_img," +
                        "user_info.id,user_info.need_bind_phone,1,1," +
                        "user_info.errorCode,user_info.errorMessage FROM user_info"
                )
                database.execSQL("DROP TABLE user_info")
                database.execSQL(
                    "CREATE TABLE user_info(" +
                        "'token' TEXT NOT NULL DEFAULT ''," +
                        "'user_name' TEXT NOT NULL DEFAULT ''," +
                        "'head_img' TEXT NOT NULL DEFAULT ''," +
                        "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        "'need_bind_phone' INTEGER NOT NULL DEFAULT 0," +
                        "'member' INTEGER NOT NULL DEFAULT 0," +
                        "'online' INTEGER NOT NULL DEFAULT 0," +
                        "'errorCode' INTEGER DEFAULT 0," +
                        "'errorMessage' TEXT DEFAULT ''" +
                        ")"
                )
                // SELECT * relies on the backup listing the same nine columns in the same order as
                // the new user_info.
                database.execSQL("INSERT INTO user_info SELECT * FROM user_info_backup")
                database.execSQL("DROP TABLE user_info_backup")
            }
        }

        /**
         * The LIMIT 0 query returns no rows, only the column names. Each ALTER is guarded so that
         * the step does not fail where a column already exists.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 判断列是否存在，不存在则添加
                database.query("SELECT * FROM user_info LIMIT 0")?.use { cursor ->
                    if (cursor.getColumnIndex("deleted") == -1) {
                        database.execSQL(
                            "ALTER TABLE user_info " + "ADD COLUMN 'deleted' INTEGER NOT NULL DEFAULT 0"
                        )
                    }

                    if (cursor.getColumnIndex("isDelete") == -1) {
                        database.execSQL(
                            "ALTER TABLE user_info " + "ADD COLUMN 'isDelete' INTEGER NOT NULL DEFAULT 0"
                        )
                    }

                    // The bound phone and WeChat that the Mine and Settings pages read from the stored user.
                    for (column in listOf("bingPhone", "bingWx")) {
                        if (cursor.getColumnIndex(column) == -1) {
                            // These columns are nullable TEXT with no default, so existing rows
                            // get null.
                            database.execSQL("ALTER TABLE user_info ADD COLUMN '$column' TEXT")
                        }
                    }
                }
            }
        }
    }
}

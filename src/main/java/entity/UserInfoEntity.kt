package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user as the server sends it and as table user_info stores it (schema version 3 of UserRoomMigration).
 * member is 1 for a signed-in account, 0 for a tourist; online 1 marks the user in use.
 */
@Entity(tableName = "user_info")
class UserInfoEntity : BaseEntity() {
    /**
     * TokenHelper sends this as the Authorization header while the user is online.
     */
    var token: String = ""
    var user_name: String = ""
    var head_img: String = ""

    /**
     * An id of 0 makes Room generate a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var need_bind_phone: Int = 0
    var member: Int = 0
    var online: Int = 0

    /** 1 when the server says the account was deleted. */
    var deleted: Int = 0

    /** Set when this device deleted the account. */
    @ColumnInfo(name = "isDelete")
    var delete: Boolean = false

    /** The bound phone and WeChat. */
    var bingPhone: String? = null

    var bingWx: String? = null
}

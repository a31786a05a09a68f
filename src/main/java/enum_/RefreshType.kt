/*
 * Kinds of refresh: refresh, load more, and REFRESHMORE.
 */
package enum_

/**
 * 刷新操作的类型
 */
enum class RefreshType {
    REFRESH,

    //加载更多
    LOADMORE,

    REFRESHMORE
}

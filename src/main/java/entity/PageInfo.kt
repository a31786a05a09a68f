/*
 * Mutable page counter starting at 1; nextPage increments it and reset restores it.
 */
package entity

class PageInfo {
    companion object {

        //默认页码
        const val PAGE_BEGIN = 1
    }

    /**
     * 页码。
     */
    var page: Int = PAGE_BEGIN

    fun nextPage() {
        page++
    }

    fun reset() {
        page = PAGE_BEGIN
    }
}

package com.zm.sport_zy.bean

/**
 * One day of the home page's week calendar: day of month ("dd"), date ("yyyy-MM-dd", the key of its
 * watch list) and weekday label.
 */
class KingDateEntity {
    var day: String = ""
    /**
     * The key of the day's watch list; keep the yyyy-MM-dd form.
     */
    var date: String = ""
    var weekName: String = ""
}

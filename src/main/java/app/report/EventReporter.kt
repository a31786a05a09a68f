/*
 * Routes report calls to EventLogger. logEvent and logEventList trace through BigDataLogger and
 * then call onEvent, and logState traces and then calls onStateEvent. logRaw and the per-channel
 * helpers call onEventValues directly, with each helper fixing the event code from its matching
 * codes object. Null values can reach EventLogger only through logEvent and logEventList, because
 * the vararg helpers take non-null strings.
 */
package app.report

import base.lib.common.stats.EventLogger

/**
 * 事件上报
 */
object EventReporter {
    /**
     * 事件上报
     */
    fun logEvent(
        en: String,
        subEn: String,
        p1: String? = null,
        p2: String? = null,
    ) {
        // Both optional values always go into the list, so a call with neither sends [null, null].
        logEventList(en, subEn, listOf(p1, p2))
    }

    /**
     * 事件上报
     */
    fun logEventList(en: String, subEn: String, params: List<String?>) {
        BigDataLogger.log("en=$en,subEn=$subEn,params=$params")
        EventLogger.onEvent(en, subEn, params)
    }

    /**
     * state 上报
     */
    fun logState(subEn: String, params: List<String>) {
        // The trace hard-codes en=on, although onStateEvent receives only subEn and params.
        BigDataLogger.log("en=on,subEn=$subEn,params=$params")
        EventLogger.onStateEvent(subEn, params)
    }

    /**
     * pk 上报
     */
    fun logPk(subEn: String) {
        // Nothing is passed for p1 or p2, so EventLogger receives [null, null] under PK_CODE.
        logEvent(PkReportCodes.PK_CODE, subEn)
    }

    fun logRaw(
        en: String,
        subEn: String,
        vararg params: String,
    ) {
        // Unlike logEventList, this path has no BigDataLogger trace.
        EventLogger.onEventValues(en, subEn, params.toList())
    }

    /*
     * w_dd 上报
     */
    fun logDd(
        subEn: String,
        vararg params: String,
    ) {
        EventLogger.onEventValues(DdReportCodes.W_DD_CODE, subEn, params.toList())
    }

    /*
     * w_idex 上报
     */
    fun logIndex(
        subEn: String,
        vararg params: String,
    ) {
        EventLogger.onEventValues(IndexReportCodes.W_IDEX_CODE, subEn, params.toList())
    }

    /*
     * w_mi 上报
     */
    fun logMi(
        subEn: String,
        vararg params: String,
    ) {
        EventLogger.onEventValues(MiReportCodes.W_MI_CODE, subEn, params.toList())
    }

    /*
     * w_py 上报
     */
    fun logPy(
        subEn: String,
        vararg params: String,
    ) {
        EventLogger.onEventValues(PyReportCodes.W_PY_CODE, subEn, params.toList())
    }

    /*
     * w_tk 上报
     */
    fun logTk(
        subEn: String,
        vararg params: String,
    ) {
        EventLogger.onEventValues(TkReportCodes.W_TK_CODE, subEn, params.toList())
    }

    /*
     * xjint 上报
     */
    fun logXjint(vararg params: String) {
        // Both the event name and the sub-event are fixed, so only the values vary.
        EventLogger.onEventValues(XjintReportCodes.XJINT_CODE, XjintReportCodes.RES_CODE, params.toList())
    }
}

/*
 * Turns app config flags into value rows and sends them through EventReporter.logRaw, which
 * bypasses the BigDataLogger trace. reportDeviceInfo sends the device creation time once, guarded
 * by Constants.isReport. reportInterchange encodes a boolean as 1 or 2. reportUiState packs seven
 * flags plus the DelayHelper group into eight string values.
 */
package app.report

import android.content.Context

import app.MyApplication

import app.device.store.DeviceModel

import configs.Constants

import base.lib.common.config.DelayHelper

/**
 * 负责各种系统信息上报
 */
object UiReporter {
    /**
     * 设备创建时间上报，仅上报一次
     */
    fun reportDeviceInfo(context: Context) {
        // The flag is set before sending, so every later call skips this block.
        if (!Constants.isReport && Constants.UDI.isNotEmpty()) {
            // A missing creation time returns without setting isReport, so a later call can still
            // report once the time exists.
            if (DeviceModel.getCreateTime(context).isNullOrEmpty()) return

            Constants.isReport = true
            val createTime = DeviceModel.getCreateTime(context)
            EventReporter.logRaw(NuReportCodes.NU_CODE, NuReportCodes.NUD_CODE, createTime, "0")
        }
    }

    fun reportInterchange(uiDynamic: Boolean) {
        // true maps to 1 and false to 2, never to 0.
        val value = if (uiDynamic) 1 else 2
        EventReporter.logRaw(UiReportCodes.PB_CHA_CODE, UiReportCodes.INTERCHANGE4_CODE, value.toString())
    }

    fun reportUiState(isRefreshPage: Boolean = false) {
        // This flag is inverted relative to the others: DYNC_REVIEW_STATE true gives "2".
        val isIndexLowPreOpen = if (Constants.DYNC_REVIEW_STATE) 2 else 1
        val isCloseFull = if (!DelayHelper.isFullOpen()) 1 else 0
        val canLight = if (MyApplication.initImtAndBhPro()) 1 else 0
        val isIdexDensityAg = if (DelayHelper.isIndexDensityAg()) 1 else 0
        val orderProductA = if (DelayHelper.isOrderProductA()) 1 else 0
        val orderProductB = if (DelayHelper.isOrderProductB()) 1 else 0
        // Only an open entry with no hb hit gives 0; a closed entry gives 1 whatever the hit.
        val entryHitHb = if (DelayHelper.isEntryOpen() && !DelayHelper.isHbHit()) 0 else 1
        // Send order differs from compute order, with orderProductA placed before isIdexDensityAg.
        if (!isRefreshPage) {
            EventReporter.logRaw(
                UiReportCodes.ON_CODE, UiReportCodes.UI_R_CODE,
                isIndexLowPreOpen.toString(),
                DelayHelper.getGroup().toString(),
                isCloseFull.toString(),
                canLight.toString(),
                orderProductA.toString(),
                isIdexDensityAg.toString(),
                orderProductB.toString(),
                entryHitHb.toString(),
            )
        } else {
            // The refresh row keeps all eight positions but leaves the first empty, so
            // isIndexLowPreOpen is not sent.
            EventReporter.logRaw(
                UiReportCodes.ON_CODE, UiReportCodes.UI_RE_CODE,
                "",
                DelayHelper.getGroup().toString(),
                isCloseFull.toString(),
                canLight.toString(),
                orderProductA.toString(),
                isIdexDensityAg.toString(),
                orderProductB.toString(),
                entryHitHb.toString(),
            )
        }
    }

}

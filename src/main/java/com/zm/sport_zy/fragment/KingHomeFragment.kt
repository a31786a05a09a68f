/*
 * Shows a Monday-to-Sunday week grid and a viewing list for the chosen day, with each day's list
 * stored as JSON in shared preferences under its "yyyy-MM-dd" date string. On first visibility the
 * fragment builds the week, which sets the selected date to today, and then loads that day's list.
 * Tapping a day changes the selected date and reloads. The add button, or tapping an entry, opens
 * a dialog that appends or replaces an entry, writes the adapter's whole list back under the date
 * key and then reloads it from storage.
 */
package com.zm.sport_zy.fragment

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MyApplication
import app.lifecycle.AppManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.module_king.R
import com.zm.sport_zy.adapter.KingCalendarAdapter
import com.zm.sport_zy.adapter.KingSeriesAdapter
import com.zm.sport_zy.bean.KingDateEntity
import com.zm.sport_zy.bean.KingSeriesEntity
import com.zm.sport_zy.modle.KingViewModel
import configs.getSp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Route(path = "/module_king/home")
class KingHomeFragment : BaseFragment() {
    /**
     * Obtained from BaseActivity.activity rather than this fragment, so the same KingViewModel
     * instance is shared with anything else that requests it from that activity.
     */
    private val viewModel by lazy { ViewModelProvider(BaseActivity.activity)[KingViewModel::class.java] }

    private val calendarAdapter by lazy { KingCalendarAdapter() }
    private val seriesAdapter by lazy { KingSeriesAdapter() }
    /**
     * Holds a "yyyy-MM-dd" string that is both the calendar highlight and the preferences key for
     * the list being shown and saved.
     */
    private var selectedDate = ""
    private var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.king_fragment_home, container, false)

    /**
     * loadCalendar must run before refreshSeriesList, because createWeekDays assigns selectedDate;
     * otherwise the highlight and the preferences lookup would use the initial value.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        configureSystemBar()
        viewModel.loadAllInfo()
        initView()
        loadCalendar()
        refreshSeriesList()
    }

    private fun configureSystemBar() {
        MyApplication.application?.let {
            AppManager.with(it).setEnabled(false).commit()

        }
    }

    private fun initView() {
        view?.findViewById<AppCompatTextView>(R.id.tv_bottom1)
            ?.setOnClickListener {
                router.push("/module_king/happy", mapOf("type" to 0))
            }

        view?.findViewById<AppCompatTextView>(R.id.tv_bottom2)
            ?.setOnClickListener {
                router.push("/module_king/happy", mapOf("type" to 1))
            }

        view?.findViewById<AppCompatTextView>(R.id.tv_bottom3)
            ?.setOnClickListener {
                router.push("/module_king/happy", mapOf("type" to 2))
            }

        //观影清单
        view?.findViewById<RecyclerView>(R.id.rv_series)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = seriesAdapter
        }

        //日历
        view?.findViewById<RecyclerView>(R.id.rv_calendar)?.apply {
            setHasFixedSize(true)
            // Seven columns, so the seven generated days fill exactly one row.
            layoutManager = GridLayoutManager(context, 7)
            isNestedScrollingEnabled = false
            adapter = calendarAdapter
        }
        // Position indexes calendarAdapter.data, so the tapped cell's date becomes the key for
        // both the highlight and the list lookup.
        calendarAdapter.setOnItemClickListener { adapter, view, position ->
            selectedDate = calendarAdapter.data[position].date
            refreshSeriesList()
        }
        view?.findViewById<AppCompatImageView>(R.id.iv_add)?.setOnClickListener {
            showSeriesDialog()
        }
        // Passing the position opens the dialog in edit mode for that entry instead of appending.
        seriesAdapter.setOnItemClickListener { adapter, view, position ->
            showSeriesDialog(position)
        }
    }

    private fun loadCalendar() {
        calendarAdapter.setList(createWeekDays())
    }

    /**
     * 生成一周的日期数据
     */
    private fun createWeekDays(): List<KingDateEntity> = buildList {
        val calendar = Calendar.getInstance()
        val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Today is captured before the calendar is moved, so each rebuild resets the selection to
        // today, not to the week's Monday.
        selectedDate = dateFormat.format(calendar.time)
        // Week runs Monday to Sunday, so today stays inside the shown week
        calendar.firstDayOfWeek = Calendar.MONDAY
        // Moves back within the current week, for example three days from a Thursday and six days
        // from a Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        Log.d("DateTag", "selectedData=$selectedDate")
        // i runs 1..7 in step with the calendar starting on Monday, so chineseWeekday(i) labels
        // Monday as 1 through Sunday as 7.
        for (i in 1..7) {
            val entity = KingDateEntity()
            entity.day = dayFormat.format(calendar.time)
            entity.date = dateFormat.format(calendar.time)
            Log.d("DateTag", "date=${dateFormat.format(calendar.time)}")
            entity.weekName = chineseWeekday(i)
            // Advancing only after formatting keeps Monday as the first entry; Calendar.add
            // handles month and year rollovers.
            calendar.add(Calendar.DATE, 1)
            add(entity)
        }
    }

    private fun chineseWeekday(weekNum: Int): String = when (weekNum) {
        1 -> "一"
        2 -> "二"
        3 -> "三"
        4 -> "四"
        5 -> "五"
        6 -> "六"
        7 -> "日"
        else -> ""
    }

    private fun refreshSeriesList() {
        calendarAdapter.setSelectedDate(selectedDate)
        // A date with no saved list returns the "" default and takes the empty-state branch.
        val listStr = getSp(Kue.kue).getString(selectedDate, "")
        if (listStr.isNullOrEmpty()) {
            seriesAdapter.setList(null)
            view?.findViewById<AppCompatImageView>(R.id.iv_empty)?.isVisible = true
            view?.findViewById<RecyclerView>(R.id.rv_series)?.isVisible = false
        } else {
            // SeriesListToken supplies the generic list type to Gson; stored "[]" or "null" parses
            // to an empty or null list and also shows the empty state.
            val seriesList: List<KingSeriesEntity>? = gson.fromJson(listStr, SeriesListToken().type)
            if (seriesList.isNullOrEmpty()) {
                seriesAdapter.setList(null)
                view?.findViewById<AppCompatImageView>(R.id.iv_empty)?.isVisible = true
                view?.findViewById<RecyclerView>(R.id.rv_series)?.isVisible = false
            } else {
                view?.findViewById<AppCompatImageView>(R.id.iv_empty)?.isVisible = false
                view?.findViewById<RecyclerView>(R.id.rv_series)?.isVisible = true
                seriesAdapter.setList(seriesList)
            }

        }
    }

    /**
     * An index of -1 means add a new entry; any other value is a position in seriesAdapter.data
     * whose title and series prefill the fields and are replaced on confirm.
     */
    private fun showSeriesDialog(index: Int = -1) {
        val dialog = Dialog(activity, R.style.DialogCommonMargin)
        // Outside taps do not close the dialog, but the back key still does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val dialogView = View.inflate(context, R.layout.king_dialog_addvideo, null)
        dialog.setContentView(dialogView)
        dialog.window?.apply {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        val etName = dialogView.findViewById<AppCompatEditText>(R.id.et_name)
        val etSeries = dialogView.findViewById<AppCompatEditText>(R.id.et_series)
        if (index != -1) {
            etName.setText(seriesAdapter.data[index].title)
            etSeries.setText(seriesAdapter.data[index].series)
        }
        dialogView.findViewById<AppCompatTextView>(R.id.tv_confirm)
            .setOnClickListener {
                val name = etName.text.toString().trim()
                // Both fields are required after trimming; if either is blank, the tap does
                // nothing and the dialog stays open.
                if (name.isEmpty()) return@setOnClickListener
                val series = etSeries.text.toString().trim()
                if (series.isEmpty()) return@setOnClickListener
                if (index == -1) {
                    seriesAdapter.addData(KingSeriesEntity(name, series))
                } else {
                    seriesAdapter.setData(index, KingSeriesEntity(name, series))
                }
                // The adapter's full list overwrites the stored value for selectedDate, so adds
                // and edits are saved as the whole day list rather than merged with it.
                getSp(Kue.kue).edit {
                    putString(selectedDate, gson.toJson(seriesAdapter.data))
                }
                // Re-reading from preferences makes the list and the empty-state views match what
                // was just stored.
                refreshSeriesList()
                dialog.dismiss()
            }

        dialogView.findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener(
                CloseClickListener(dialog)
            )
        dialogView.findViewById<AppCompatTextView>(R.id.tv_cancel)
            .setOnClickListener(
                CancelClickListener(dialog)
            )
        dialog.show()
    }

    /**
     * Dismisses the dialog without saving, so any edits in the fields are discarded.
     */
    class CancelClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }

    }

    /**
     * Behaves the same as CancelClickListener: the dialog closes and nothing is stored.
     */
    class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }

    }

    /**
     * The anonymous-subclass pattern keeps List<KingSeriesEntity> available at runtime, which Gson
     * needs to build typed entries instead of generic maps.
     */
    class SeriesListToken : TypeToken<List<KingSeriesEntity>>()
}

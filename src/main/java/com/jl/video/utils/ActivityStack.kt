/*
 * Keeps one lazily created, process-wide list of activities in push order, with the newest last.
 * Callers must push each activity themselves. The finish methods remove an entry before finishing
 * it, so the stack and the open screens stay in step, while removeActivity only drops the entry.
 * Only the instance creation is synchronized; the stack itself is used without further locking.
 */
package com.jl.video.utils

import android.app.Activity

import java.util.Stack
import kotlin.system.exitProcess

/**
 *
 *      单例，管理当前App的所有Activity堆栈，可将某个activity finish掉
 */

class ActivityStack private constructor() {
    /**
     * Index 0 holds the oldest entry and the last index holds the top; the property is public and
     * mutable, so outside code can change it directly.
     */
    var activities: Stack<Activity> = Stack()

    /**
     * 关闭最上层activity
     */
    private fun popAndFinish() {
        if (!activities.isEmpty()) {
            val activity = activities.pop()
            activity.finish()
        }
    }

    /**
     * 压入一个acitity
     *
     * @param activity
     */
    fun pushActivity(activity: Activity) {
        this.activities.add(activity)
    }

    /**
     * 关闭所有activity
     *
     * @param isForceClose 是否强制关闭 ；true：强制关闭，结束进程（exit(-1)）；false：正常关闭
     *
     */
    fun finishAll(isForceClose: Boolean) {
        // popAndFinish takes from the top, so activities finish newest first until the stack is
        // empty.
        while (activities.size > 0) {
            popAndFinish()
        }
        if (isForceClose) {
            // The process is killed only after every tracked activity has been finished.
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(-1)
        }
    }

    /**
     * finish 指定的activity并将其从栈中移除
     *
     * @param activity ;
     */
    fun finishActivity(activity: Activity) {
        // The contains check makes a second call for the same activity do nothing, so it is not
        // finished twice.
        if (!activities.isEmpty() && activities.contains(activity)) {
            this.activities.remove(activity)
            activity.finish()
        }
    }

    /**
     * finish 指定类名的activity
     *
     * @param clazz
     */
    fun finishActivityByClass(clazz: Class<*>) {
        for (activity in activities) {

            // Exact class equality is used, so subclasses of clazz do not match.
            if (activity.javaClass == clazz) {

                finishActivity(activity)
                // finishActivity changes the stack, so the loop must stop here; continuing the
                // iterator after a removal would fail, and only the oldest match is finished.
                break
            }
        }
    }

    /**
     * finish 与指定类名的类名不相同的activity
     *
     * @param clazz ;
     */
    fun finishAllExcept(clazz: Class<*>) {
        var i: Int = activities.size
        // Walking from the top index down keeps removals from shifting entries not yet visited;
        // for [A, B, C] except B, C and then A are finished.
        while (--i >= 0) {
            if (activities[i] == null) {
                continue
            }

            if (activities[i].javaClass != clazz) {
                finishActivity(activities[i])
            }
        }
    }

    /**
     * finish 除了首Activity以外的Activity
     *
     */
    fun finishAllButRoot() {
        // The last pushed is removed each time, so the activity that stays is the root at index 0.
        while (activities.size > 1) {
            val activity = activities[activities.size - 1]
            this.activities.remove(activity)
            activity.finish()
        }
    }

    /**
     * find first Ativity by class
     *
     * @param cls
     * @return
     */
    fun getActivity(cls: Class<*>): Activity? {
        // Returns the oldest matching entry, the one with the lowest index, or null if none
        // matches.
        for (activity in activities) {
            if (activity.javaClass == cls) {
                return activity
            }
        }
        return null
    }

    /**
     * get current activity
     *
     * @return ;
     */
    val topActivity: Activity?
        get() = activities.lastOrNull()


    /**
     * 把一个activity 从Stack中移除
     *
     * @param activity ;
     */
    fun removeActivity(activity: Activity) {
        if (!activities.isEmpty() && activities.contains(activity)) {
            this.activities.remove(activity)
        }
    }


    companion object {

        val INSTANCE: ActivityStack by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityStack()
        }
    }

}

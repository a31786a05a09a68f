/*
 * Builds the user's profile page: the VIP status panel, the username and entry points to the
 * message, settings, VIP purchase, order and contact screens. onFragmentFirstVisible wires the
 * click listeners and registers the renewal-list observer, then loads the username from the local
 * database and starts observing and fetching VIP status. Each VIP result is copied into
 * Constants.isVip and Constants.vipTime, so later redraws on show or back-stack changes repaint
 * from that cache without a network call. Every view helper calls requireView, so it must run only
 * while the fragment has a view.
 */
package com.jl.module_video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.ads.loader.NetworkUtil
import app.ui.refresh.state.RefreshViewModel

import com.jl.module_video.component.CancelSubscribeDialog
import com.jl.module_video.component.ContactUsDialog
import com.jl.module_video.mine.viewmodule.PayViewModel
import com.jl.module_video.mine.viewmodule.UserInfoViewModel
import com.jl.video.repository.UserDatabaseHelper
import com.jl.video.ui.MainFragment
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.router.KueRouter
import com.zm.common.utils.LogUtils

import configs.Constants

import app.events.IntegerLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.report.EventReporter

class MineFragment : BaseFragment() {
    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(BaseActivity.activity).get(UserInfoViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so its VIP and renewal-list LiveData belong to this page alone.
     */
    private val viewModel: PayViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so any screen sharing that activity can set loadMoreFlag to
     * make this page fetch VIP status again.
     */
    private val vipViewModel: RefreshViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RefreshViewModel::class.java)
    }


    /**
     * Counts ad loads for this fragment instance; nothing resets it, so from the third call on
     * showAdDialog returns at once.
     */
    private var showCount = 0

    // Shows the ad at most twice, and not within a second of the last click
    private fun showAdDialog() {
        LogUtils.tag("MineOnVisibleTest").i("shoucount=" + showCount)
        if (showCount >= 2) return
        val time = System.currentTimeMillis()
        // The timestamp is shared through KueRouter; e.g. last stamp 10,000 ms and now 10,600 ms
        // gives 600 < 1000, so nothing loads and nothing is counted.
        if (Math.abs(time - KueRouter.mLastClickTime) < 1000) {
            return
        }
        // Counted before the load starts, so a load that fails still uses up one of the two tries.
        showCount++
        KueRouter.mLastClickTime = System.currentTimeMillis()
        val adLayout = requireView().findViewById<FrameLayout>(R.id.frame_ad)
        NetworkUtil.loadAd(this, "in_my_dialog", adLayout, true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container; every later findViewById depends on the ids
        // in mine_fragment.
        return inflater.inflate(R.layout.mine_fragment, container, false)
    }


    /**
     * Each visibility change asks for an ad; the count and the one-second limit in showAdDialog
     * decide whether one loads.
     */
    override fun onVisible() {
        super.onVisible()
        showAdDialog()
    }

    private fun observeData() {
        // Only a true flag triggers a fetch; false values are ignored.
        vipViewModel.loadMoreFlag.observe(this, Observer {
            if (it) {
                viewModel.fetchUserVip()
            }
        })
        // Paints the cached status first, so the panel shows the last known state before the
        // network result arrives.
        updateVipView(Constants.isVip, Constants.vipTime)
        viewModel.userVip.observe(this, Observer {
            // A null result leaves both the cache and the views as they are.
            if (it != null) {
                // Only the value 1 counts as VIP; any other value takes the non-VIP branch.
                Constants.isVip = it.isVip == 1
                Constants.vipTime = it.vipExpirationTime
                if (it.isVip == 1) {
                    val adLayout = requireView().findViewById<FrameLayout>(R.id.frame_ad)
                    // The non-VIP branch never makes this container visible again, so it stays
                    // hidden for the rest of the view's life.
                    adLayout.visibility = View.GONE
                    MainFragment.updateVipState(true)
                    EventReporter.logPy("r", "1", "1")
                } else {
                    MainFragment.updateVipState(false)
                    EventReporter.logPy("r", "1", "0")
                }
                // Runs after Constants is updated, so the panel and the cache agree.
                updateVipView(it.isVip == 1, it.vipExpirationTime)
            }
        })
        // Fetches only after both observers are registered, so the first result reaches them.
        viewModel.fetchUserVip()
    }

    private fun updateVipView(vip: Boolean, vipTime: String?) {
        val view = requireView()
        if (vip) {
            val vipDes = view.findViewById<TextView>(R.id.tv_validate_desc)
            vipDes.visibility = View.VISIBLE
            vipDes.text = "有效期至 $vipTime"
            view.findViewById<TextView>(R.id.tv_validate_desc2).visibility = View.GONE
            view.findViewById<TextView>(R.id.btn_order_manage).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.content).text = "继续购买"
        } else {
            view.findViewById<TextView>(R.id.content).text = "低价开通"
            view.findViewById<TextView>(R.id.tv_validate_desc).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_validate_desc2).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.btn_order_manage).visibility = View.INVISIBLE
            // Only a non-VIP view fetches the renewal list, once per page. Its observer opens a
            // CancelSubscribeDialog each time a list arrives, so a refresh of this view does not
            // fetch it again.
            if (!renewListFetched) {
                renewListFetched = true
                viewModel.fetchOrderRenewList()
            }
        }
    }

    /**
     * Assigned only inside the renewal-list observer, and replaced by a new dialog on each
     * emission.
     */
    private lateinit var cancelSubscribeDialog: CancelSubscribeDialog
    private var renewListFetched = false
    /**
     * The renewal-list observer is registered before observeData runs, because observeData calls
     * updateVipView, which may fetch that list for a non-VIP user.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        EventReporter.logMi("mi_s")
        val rootView = requireView()

        rootView.findViewById<TextView>(R.id.message).setOnClickListener {
            EventReporter.logMi("mi_ms")
            router.push("/qmdr_mine/message")
            // Tapping the message entry also hides the unread-message icon.
            rootView.findViewById<ImageView>(R.id.icon_message).visibility = View.GONE
        }

        rootView.findViewById<TextView>(R.id.btn_setting).setOnClickListener {
            EventReporter.logMi("mi_sz")
            router.push("/qmdr_mine/setting")
        }

        rootView.findViewById<TextView>(R.id.content).setOnClickListener {
            EventReporter.logMi("mi_pur")
            // Opens the VIP page with source 5 through KueRouter directly, while the other entries
            // use router.
            KueRouter.push("/qmdr_mine/vip", mapOf("source" to 5))
        }
        rootView.findViewById<TextView>(R.id.btn_order_manage).setOnClickListener {
            EventReporter.logMi("mi_ord")
            router.push("/qmdr_mine/order_manager")
        }
        rootView.findViewById<AppCompatTextView>(R.id.tv_username).setOnClickListener {
            // Only a tourist is sent to phone login; for a logged-in user the tap does nothing.
            if (Constants.IS_TOURIST) {
                router.push("/qmdr_mine/phonelogin")
            }
        }
        // A non-empty list opens the dialog in subscribed mode with the first entry's id and
        // source 1. An empty list opens it unsubscribed with no id.
        viewModel.orderRenewList.observe(this, Observer {
            if (it == null) return@Observer
            if (it.isNotEmpty()) {
                cancelSubscribeDialog = CancelSubscribeDialog(this, requireActivity())
                cancelSubscribeDialog.setSubscribeStatus(true)
                cancelSubscribeDialog.setId(it[0].id)
                cancelSubscribeDialog.setSource(1)
                cancelSubscribeDialog.show()
            } else {
                cancelSubscribeDialog = CancelSubscribeDialog(this, requireActivity())
                cancelSubscribeDialog.setSubscribeStatus(false)
                cancelSubscribeDialog.show()
            }
        })
        // Both contact entries share one dialog, and the isShowing check stops a second tap from
        // showing it twice. The second argument of logMi tells the two entries apart.
        val contactUsDialog = ContactUsDialog(this, requireActivity())
        val kefuClickListener = View.OnClickListener {
            EventReporter.logMi("mi_kf", "1")
            if (contactUsDialog.isShowing) return@OnClickListener
            contactUsDialog.show()
        }
        rootView.findViewById<TextView>(R.id.btn_contact_kefu).setOnClickListener(
            kefuClickListener
        )
        rootView.findViewById<TextView>(R.id.btn_apply_refund).setOnClickListener {
            EventReporter.logMi("mi_tk")
            // The refund entry opens the same order manager route as btn_order_manage.
            router.push("/qmdr_mine/order_manager")
        }
        rootView.findViewById<LinearLayout>(R.id.contact_view).setOnClickListener {
            EventReporter.logMi("mi_kf", "2")
            if (contactUsDialog.isShowing) return@setOnClickListener
            contactUsDialog.show()
        }

        updateUserUI()
        // The event's value is ignored; any emission simply reloads the username.
        IntegerLiveData.observe(this, Observer { event ->
            updateUserUI()
        })

        observeData()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the page is shown again, it is repainted from the cached status without a fetch.
        if (!hidden) {
            EventReporter.logMi("mi_s")
            updateVipView(Constants.isVip, Constants.vipTime)
        }
    }


    private fun updateUserUI() {
        // The coroutine starts on the main thread; only the database read moves to the IO
        // dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            val onlineUser = withContext(Dispatchers.IO) {
                val databaseHelper = UserDatabaseHelper.getInstance()
                databaseHelper.userDatabase.userInfoDao().getOnlineUser()
            }
            // The database read resumes on the main thread after a suspension, so the activity and
            // the view are checked again here; GlobalScope is not tied to this fragment's lifecycle.
            if (onlineUser != null && view != null && activity != null && !activity!!.isFinishing) {
                val tvUser = requireView().findViewById<AppCompatTextView>(R.id.tv_username)
                if (Constants.IS_TOURIST) {
                    // A tourist always sees the login label, whatever user the database holds.
                    tvUser.text = "登录/注册"
                } else {
                    // A null or empty bound phone leaves the username text unchanged.
                    onlineUser.bingPhone?.let {
                        if (it.isNotEmpty()) {
                            // Hide the middle digits of the bound phone number
                            // Masks characters 3 to 6 of the bound phone with four asterisks, e.g.
                            // "13812345678" becomes "138****5678"; a number shorter than 7
                            // characters is shown as it is.
                            tvUser.text = if (it.length < 7) it else it.replaceRange(3, 7, "****")
                        }
                    }


                }
            }
        }
    }

    override fun onBackStackChanged() {
        super.onBackStackChanged()
        // A back-stack change repaints from the cache, so a purchase finished on a pushed screen
        // shows here once Constants has been updated.
        updateVipView(Constants.isVip, Constants.vipTime)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Runs the membership purchase screen. It plays a looping background video, or shows a still
 * image, and lists up to three packages from PayViewModel. The user picks a package
 * (selectedIndex) and a pay method (payType: 0 for Alipay, 1 for WeChat), and payOrRequest asks
 * the view model for an order. The orderInfo or wxOrderInfo observer then hands that order to
 * PayManager. On success it sets Constants.isVip, posts the refresh flags and shows
 * PaySuccessDialog. goodsInfo, selectedIndex and payType are shared by every click handler and
 * observer. initVideo must run before initView, because it starts the package fetch and registers
 * the observers.
 */
package com.jl.module_video

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.MyApplication
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.gson.Gson
import com.jl.module_video.component.PaySuccessDialog
import com.jl.module_video.mine.viewmodule.PayViewModel
import com.jl.video.events.PayEvents
import app.pay.PayManager
import app.pay.callback.PayCallback
import app.ui.refresh.state.RefreshViewModel
import app.data.model.VipType
import app.util.AnalyticsTracker
import app.util.AnimationUtil
import com.zm.common.BaseFragment
import com.zm.common.utils.ScreenUtils
import com.zm.common.utils.ToastUtils
import configs.Constants
import configs.FKUtils
import configs.H5
import app.device.DeviceRepository
import kotlinx.android.synthetic.main.fragment_vip.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.report.EventReporter

@Route(path = "/qmdr_mine/vip")
class VipFragment : BaseFragment() {

    /**
     * The chosen pay method, 0 for Alipay and 1 for WeChat. The pay-method rows,
     * updatePayTypeUi(false), updatePayMethod and initPayType write it; the pay button and
     * payOrRequest read it to pick the order request.
     */
    var payType = 0
    /**
     * Copied from the first package's isRelatedInstall in updatePayMethod. Only a value of 1 lets
     * the installed pay apps decide the starting pay method.
     */
    var memberType = 0
    /**
     * Created only when Constants.videoUrl contains ".mp4", so it stays null on the image path;
     * onDestroyView releases it.
     */
    var player: SimpleExoPlayer? = null

    /**
     * Scoped to this fragment, so its order and package LiveData go away with the page.
     */
    private val payViewModel by lazy {
        ViewModelProvider(this)[PayViewModel::class.java]
    }
    /**
     * Scoped to the activity, so other fragments of the same activity share its refreshFlag and
     * loadMoreFlag; this page listens to the first and posts to the second after a successful
     * payment.
     */
    private val vipViewModel by lazy {
        ViewModelProvider(requireActivity())[RefreshViewModel::class.java]
    }

    /**
     * A value of 2 makes the success dialog finish the whole activity when dismissed; any other
     * value pops this page as soon as the dialog is shown.
     */
    @Autowired
    @JvmField
    var from = 1

    /**
     * Sent only with the page-shown "s" event in initView, like pageType.
     */
    @Autowired
    @JvmField
    var sourceTag = ""

    @Autowired
    @JvmField
    var pageType = 1

    @Autowired
    @JvmField
    var sourceId = 0

    /**
     * The last non-null package list received. It is null until the first response, and the card
     * and pay-method handlers index into its comboList.
     */
    var goodsInfo: VipType? = null

    /**
     * Index into goodsInfo.comboList of the highlighted card, from 0 to 2. It is set only by
     * updateTypeSelection.
     */
    var selectedIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vip, container, false)
    }

    /**
     * The view is paused only when it was made visible, which happens once playback reached
     * STATE_READY. The player field keeps pointing at the released instance after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (video_view.visibility == View.VISIBLE) video_view.onPause()
        player?.release()
    }

    /**
     * Setup runs here rather than in onCreateView. The cover image is sized to the screen width
     * with its aspect ratio kept. For example, a 750×1334 image on a 1080-wide screen gives
     * 1334*1080/750 = 1920 px, because the integer division truncates 1920.96.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        Glide.with(DeviceRepository.context)
            .load(R.drawable.vip_black_bg)
            .addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?, isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on and set the drawable into cover_bg itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    val intrinsicWidth = resource!!.intrinsicWidth
                    val intrinsicHeight = resource.intrinsicHeight
                    val scaledHeight =
                        intrinsicHeight * ScreenUtils.getScreenWidth() / intrinsicWidth
                    // The picture may arrive after the page was closed and its view is gone.
                    cover_bg?.layoutParams?.height = scaledHeight
                    return false
                }
            })
            .into(cover_bg)

        // Only a true flag refetches packages, and the vipPackages observer in initVideo redraws
        // the cards.
        vipViewModel.refreshFlag.observe(this) { t ->
            if (t) {
                payViewModel.fetchVipType()
            }
        }
        // initVideo goes first because it starts fetchVipType and registers the observers that
        // fill goodsInfo, which the click handlers in initView read.
        initVideo()
        initView()
    }

    /**
     * Pauses when hidden and resumes when shown again. Unlike onPause/onResume, this does not
     * check whether video_view is visible; it only needs a player attached.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            val player = video_view.player
            if (player != null && player.isPlaying) player.pause()
        } else {
            val player = video_view.player
            if (player != null && !player.isPlaying) player.play()
        }
    }

    private fun initView() {
        // Keeps the pay button pulsing for as long as the page is shown.
        AnimationUtil.startPulse(btn_pay_vip)
        ic_back.setOnClickListener {
            EventReporter.logIndex("c_c",sourceId.toString())
            router.back()
        }
        // Each card click highlights that package and logs its name. updatePayTypeUi(false) then
        // forces Alipay when the first card is chosen and its label1 is non-empty; otherwise it
        // only repaints the current method.
        type1.setOnClickListener {
            updateTypeSelection(0)
            EventReporter.logIndex("sel_c",sourceId.toString(), "", goodsInfo?.comboList?.get(0)?.name!!)
            updatePayTypeUi(false)
        }
        type2.setOnClickListener {
            updateTypeSelection(1)
            EventReporter.logIndex("sel_c",sourceId.toString(), "", goodsInfo?.comboList?.get(1)?.name!!)
            updatePayTypeUi(false)
        }
        type3.setOnClickListener {
            updateTypeSelection(2)
            EventReporter.logIndex("sel_c",sourceId.toString(), "", goodsInfo?.comboList?.get(2)?.name!!)
            updatePayTypeUi(false)
        }
        btn_pay_vip.setOnClickListener {
            // The click is logged before any check, with the pay method as "1"/"2", the package
            // name or "" when none is selected, and "0" for a tourist or "1" for a logged-in user.
            EventReporter.logIndex("but_c",sourceId.toString(),if(payType==0) "1" else "2",goodsInfo?.comboList?.getOrNull(selectedIndex)?.name ?: "",if(Constants.IS_TOURIST) "0" else "1",Constants.QID)
            // Paying needs the agreement box to be ticked; otherwise a toast asks the user to read
            // and tick it.
            if (checkbox.isChecked) {
                // When FKUtils.getFKValue(2) is true, a tourist is sent to phone login with source
                // 1 instead of paying. When it is false, tourists pay directly as well.
                if (FKUtils.getFKValue(2)) {
                    if (Constants.IS_TOURIST) {
                        router.push(
                            "/qmdr_mine/phonelogin",
                            hashMapOf(Pair("source", 1))
                        )
                    } else {
                        payOrRequest()
                    }
                } else {
                    payOrRequest()
                }

            } else {
                ToastUtils.toast("请阅读并勾选同意此协议")
            }
        }

        // strike through the original prices
        price1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        price2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        price3.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // The page-shown event sends "0" when this check value is true and "1" otherwise.
        val fkCheckValue = FKUtils.getFKCheckValue(0)
        EventReporter.logIndex(
            "s",
            sourceId.toString(),
            if (fkCheckValue) "0" else "1",
            Constants.videoName,
            "",
            "",
            "",
            "",
            sourceTag,
            pageType.toString(),
            from.toString()
        )
        // Each time the view is set up, the box is shown and unticked, so consent has to be given
        // again.
        checkbox.visibility=View.VISIBLE
        checkbox.isChecked=false
        //支付宝
        alipay_bg.setOnClickListener {
            EventReporter.logIndex("sel_ff",sourceId.toString(), "1")
            // Tapping the method that is already chosen only logs the click.
            if (payType == 0) {
                return@setOnClickListener
            } else {
                payType = 0
                updatePayTypeUi(true)
            }
        }
        wechat_bg.setOnClickListener {
            EventReporter.logIndex("sel_ff",sourceId.toString(), "2")
            // Choosing WeChat while the first package is selected moves the selection to the
            // second package when the first has a non-empty label1 and a second exists. The same
            // rule appears in updatePayMethod and initPayType.
            if (payType == 1) {
                return@setOnClickListener
            } else {
                payType = 1
                updatePayTypeUi(true)
                if (selectedIndex == 0) {
                    if (goodsInfo?.comboList?.get(0)?.label1!!.isNotEmpty() && goodsInfo!!.comboList.size > 1) {
                        updateTypeSelection(1)
                    }
                }
            }
        }
    }

    /**
     * This is the Alipay order request, and the reply arrives through orderInfo. A null id logs
     * the event but requests nothing. When empty is true (the package's label1 is non-empty), the
     * order is fetched with true and signGoodsId; otherwise it is fetched with false and no sign
     * id. name is not read.
     */
    private fun requestPay(name: String?, integer: Int?, empty: Boolean?, signGoodsId: Int = 0) {
        EventReporter.logIndex("d_sf",sourceId.toString(), "1",if(Constants.IS_TOURIST) "0" else "1")
        integer?.let {
            if (empty != null && empty) {
                payViewModel.fetchVipOrderInfo(it, true,signGoodsId)
            } else {
                payViewModel.fetchVipOrderInfo(it, false)
            }
        }

    }

    /**
     * This is the WeChat order request, and the reply arrives through wxOrderInfo. A null id sends
     * nothing, but the event is still logged first.
     */
    private fun requestOrderPay(name: String?, integer: Int?) {
        EventReporter.logIndex("d_sf",sourceId.toString(), "2",if(Constants.IS_TOURIST) "0" else "1")
        integer?.apply {
            payViewModel.fetchWxVipOrderInfo(this, name!!)
        }
    }

    /**
     * Picks video or image from the URL, then starts the package fetch and registers the three
     * LiveData observers that drive selection and payment.
     */
    private fun initVideo() {
        if (Constants.videoUrl.contains(".mp4")) {
            // Decoder fallback lets playback try another decoder when the preferred one fails to
            // start.
            player = SimpleExoPlayer.Builder(requireContext(), DefaultRenderersFactory(requireContext()).setEnableDecoderFallback(true)).build()
            video_view.player = player

            if (player != null) {
                val mediaItem = MediaItem.fromUri(Constants.videoUrl)
                val factory = MyApplication.cacheDataSourceFactory
                // Media is read through the application-wide cache data source factory, so a
                // replayed video can come from the cache.
                val mediaSource = ProgressiveMediaSource.Factory(factory!!).createMediaSource(mediaItem)
                player?.setMediaSource(mediaSource)

                player?.prepare()
                player?.setPlayWhenReady(true)
                // REPEAT_MODE_ONE loops the single item for as long as the page plays.
                player?.repeatMode = Player.REPEAT_MODE_ONE

                player?.addListener(object : Player.EventListener {
                    override fun onPlayerError(error: ExoPlaybackException) {
                        super.onPlayerError(error)
                        // On a playback error, the bundled raw video is loaded into the same
                        // player, so the listener below still fades the cover once it is ready.
                        playRawVideo()
                    }

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        // Once the video is ready, the cover fades out over 500 ms and is then
                        // removed from layout with GONE. The video view is shown at the start of
                        // the fade, so the video shows through it.
                        if (playbackState == Player.STATE_READY) {
                            val animation = AlphaAnimation(1f, 0f)
                            animation.duration = 500
                            animation.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {
                                }

                                override fun onAnimationEnd(animation: Animation?) {
                                    cover_bg.visibility = View.GONE
                                }

                                override fun onAnimationRepeat(animation: Animation?) {
                                }
                            })
                            cover_bg.startAnimation(animation)
                            video_view.visibility = View.VISIBLE
                        }
                    }
                })
            }
        } else {
            // Any URL without ".mp4" is loaded as a picture, and video_view stays hidden, so the
            // pause/resume handlers skip it.
            cover_bg.visibility=View.GONE
            picture.visibility=View.VISIBLE
            Glide.with(requireActivity()).load(Constants.videoUrl).into(picture)
        }

        payViewModel.fetchVipType()
        // A null list hides all three cards. Otherwise, cards 1 to min(size, 3) are shown and
        // filled with name, rounded real price, struck-through price and unit. A list of size 4 or
        // more fills only the first three.
        payViewModel.vipPackages.observe(this) {
            if (it != null) {
                goodsInfo = it
                // updatePayMethod runs before the cards are filled and uses the first package's
                // isRelatedInstall and defaultPayWay to set payType and the selection.
                if (it.comboList.isNotEmpty()) updatePayMethod()
                if (it.comboList.size == 0) {
                    type1.visibility = View.GONE
                    type2.visibility = View.GONE
                    type3.visibility = View.GONE
                } else if (it.comboList.size == 1) {
                    type1.visibility = View.VISIBLE
                    name1.text = it.comboList[0].name
                    money1.text = formatPrice(it.comboList[0].realPrice)
                    price1.text = it.comboList[0].price
                    unit1.text = it.comboList[0].unit

                    type2.visibility = View.GONE
                    type3.visibility = View.GONE
                } else if (it.comboList.size == 2) {
                    type1.visibility = View.VISIBLE
                    type2.visibility = View.VISIBLE
                    type3.visibility = View.GONE
                    setLabelText(it.comboList[0].label1)
                    name1.text = it.comboList[0].name
                    money1.text = formatPrice(it.comboList[0].realPrice)
                    price1.text = it.comboList[0].price
                    unit1.text = it.comboList[0].unit

                    name2.text = it.comboList[1].name
                    money2.text = formatPrice(it.comboList[1].realPrice)
                    price2.text = it.comboList[1].price
                    unit2.text = it.comboList[1].unit
                } else if (it.comboList.size > 2) {
                    type1.visibility = View.VISIBLE
                    type2.visibility = View.VISIBLE
                    type3.visibility = View.VISIBLE
                    name1.text = it.comboList[0].name
                    money1.text = formatPrice(it.comboList[0].realPrice)
                    price1.text = it.comboList[0].price
                    unit1.text = it.comboList[0].unit

                    name2.text = it.comboList[1].name
                    money2.text = formatPrice(it.comboList[1].realPrice)
                    price2.text = it.comboList[1].price
                    unit2.text = it.comboList[1].unit

                    name3.text = it.comboList[2].name
                    money3.text = formatPrice(it.comboList[2].realPrice)
                    price3.text = it.comboList[2].price
                    unit3.text = it.comboList[2].unit
                }
                // After filling, the button shows the first package's label2. When label1 is
                // non-empty, the struck price is made INVISIBLE, which keeps its space so the card
                // layout does not shift.
                if (it.comboList.size > 0) {
                    btn_pay_vip.text = it.comboList[0].label2
                    setLabelText(it.comboList[0].label1)
                    if (it.comboList[0].label1.isNotEmpty()) {
                        price1.visibility = View.INVISIBLE
                    } else {
                        price1.visibility = View.VISIBLE
                    }
                }
            } else {
                type1.visibility = View.GONE
                type2.visibility = View.GONE
                type3.visibility = View.GONE
            }
        }
        // A statusCode of 0 means the order has a sign string to hand to Alipay; any other code
        // only shows the server's msg.
        payViewModel.orderInfo.observe(this) {
            if (it != null) {
                if (it.statusCode == 0) {
                    PayManager.instance.payByAlipay(it.sign, requireActivity(), object : PayCallback {
                        override fun onResult(
                            code: Int,
                            resultStatus: String,
                            message: String,
                            memo: String
                        ) {
                            // A code of 0 counts as paid. The VIP flag is set and both flags are
                            // posted before the dialog, so listeners see the change even if the
                            // page is leaving.
                            if (code == 0) {
                                EventReporter.logIndex("p_s",sourceId.toString(), "1")
                                Constants.isVip = true
                                vipViewModel.loadMoreFlag.postValue(true)
                                PayEvents.postValue(true)
                                // The dialog and navigation are run on the main thread through a
                                // coroutine.
                                GlobalScope.launch(Dispatchers.Main) {
                                    AnalyticsTracker.log("from:$from")
                                    // A new dialog is created for each success and stored in
                                    // paySuccessDialog.
                                    paySuccessDialog= PaySuccessDialog(requireActivity())
                                    paySuccessDialog.setOnDismissListener {
                                        if(from==2){
                                            activity?.finish()
                                        }
                                    }
                                    paySuccessDialog.setData(it)
                                    paySuccessDialog.show()
                                    // When from is not 2, the page pops right after show; when
                                    // from is 2, the page stays until the dialog is dismissed and
                                    // then the activity finishes.
                                    if(from!=2){
                                        router.back()
                                    }
                                }
                            } else {
                                // On failure, the result status and message are logged, and the
                                // sign with "message,memo" is sent to payLog before the failure
                                // toast.
                                EventReporter.logIndex("p_f",sourceId.toString(), "1",resultStatus,message,memo)
                                payViewModel.payLog(it.sign,resultStatus,"$message,$memo")
                                ToastUtils.toast("支付失败")
                            }
                        }
                    })
                } else {
                    ToastUtils.toast(it.msg)
                }
            }
        }
        // A status of 0 means the whole reply object is serialised to JSON and passed to WeChat
        // pay; any other status only shows msg.
        payViewModel.wxOrderInfo.observe(this) {
            if (it != null) {
                if (it.status == 0) {
                    PayManager.instance.payByWeChat(Gson().toJson(it), object : PayCallback {
                        override fun onResult(
                            code: Int,
                            resultStatus: String,
                            message: String,
                            memo: String
                        ) {
                            if (code == 0) {
                                EventReporter.logIndex("p_s",sourceId.toString(), "2")
                                Constants.isVip = true
                                vipViewModel.loadMoreFlag.postValue(true)
                                PayEvents.postValue(true)
                                GlobalScope.launch(Dispatchers.Main) {
                                    AnalyticsTracker.log("from:$from")
                                    paySuccessDialog=PaySuccessDialog(requireActivity())
                                    paySuccessDialog.setOnDismissListener {
                                        if(from==2){
                                            activity?.finish()
                                        }
                                    }
                                    paySuccessDialog.setWXData(it)
                                    paySuccessDialog.show()
                                    if(from!=2){
                                        router.back()
                                    }
                                }
                            } else {
                                EventReporter.logIndex("p_f",sourceId.toString(), "2",resultStatus,message)
                                // Here the failure log carries the order JSON in place of an
                                // Alipay sign, and only the message with no memo.
                                payViewModel.payLog(Gson().toJson(it),resultStatus,message)
                                ToastUtils.toast("支付失败")
                            }
                        }
                    })

                } else {
                    ToastUtils.toast(it.msg)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a visible video view is paused here; the image path has nothing attached.
        if (video_view.visibility == View.VISIBLE) {
            val player = video_view.player
            if (player != null && player.isPlaying) {
                video_view.player?.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when the view was made visible by the ready callback.
        if (video_view.visibility == View.VISIBLE) {
            val player = video_view.player
            if (player != null && !player.isPlaying) {
                video_view.player?.play()
            }
        }
    }

    /**
     * Swaps the player's item to the video bundled in res/raw, using the rawresource URI scheme
     * with the resource id, and prepares it again. playWhenReady and the repeat mode carry over
     * from initVideo.
     */
    private fun playRawVideo() {
        EventReporter.logIndex("s_plf",sourceId.toString(), Constants.videoName)
        player?.apply {
            setMediaItem(MediaItem.fromUri(Uri.parse("rawresource:///" + R.raw.video)))
            prepare()
        }
    }

    /**
     * An empty or null label hides the badge with GONE instead of showing an empty box.
     */
    private fun setLabelText(content: String?) {
        if (content.isNullOrEmpty()) {
            label.visibility = View.GONE
        } else {
            label.visibility = View.VISIBLE
            label.text = content
        }
    }
/**
 * Assigned only inside the payment success callbacks, so reading it before any success would
 * throw.
 */
lateinit var paySuccessDialog:PaySuccessDialog

    /**
     * Highlights the card at index with the red border and greys the other two, and sets the pay
     * button text to that package's label2. It also rewrites the agreement line with clickable
     * links.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateTypeSelection(index: Int) {
        selectedIndex = index
        if (index == 0) {
            btn_pay_vip.text = goodsInfo?.comboList?.get(0)?.label2
            type1.background = requireContext().getDrawable(R.drawable.bg_corner6_red_border)
            type2.background = requireContext().getDrawable(R.drawable.bg_corner6_gray_border)
            type3.background = requireContext().getDrawable(R.drawable.bg_corner6_gray_border)

            if ((goodsInfo?.comboList?.size ?: 0) > 0) {
                if (goodsInfo?.comboList?.get(0)?.label1!!.isNotEmpty()) {
                    val builder = SpannableStringBuilder()
                    builder.append("同意并接受《自动续费协议》和《会员协议》，" + goodsInfo?.comboList?.get(0)?.label3)
                    val span = ForegroundColorSpan(Color.parseColor("#FA4040"))
                    val spanEnd = ForegroundColorSpan(Color.parseColor("#FA4040"))
                    // These offsets depend on the fixed Chinese prefix. Characters 5 to 12 are the
                    // first bracketed title, and 14 to 19 are the second, because the end index is
                    // exclusive. Editing the text means recounting the offsets.
                    builder.setSpan(span, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(AgreementSpan(0), 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(spanEnd, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(AgreementSpan(1), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tv_agreement_desc.text = builder
                    tv_agreement_desc.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    val builder = SpannableStringBuilder()
                    builder.append("开通会员代表接受《会员协议》")
                    val spanEnd = ForegroundColorSpan(Color.parseColor("#FA4040"))
                    // Indices 8 to 13 cover the bracketed title in this shorter sentence, so the
                    // end index is 14. The same offsets are reused for cards 2 and 3.
                    builder.setSpan(spanEnd, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(AgreementSpan(1), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tv_agreement_desc.text = builder
                    tv_agreement_desc.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        } else if (index == 1) {
            btn_pay_vip.text = goodsInfo?.comboList?.get(1)?.label2
            type2.background = requireContext().getDrawable(R.drawable.bg_corner6_red_border)
            type1.background = requireContext().getDrawable(R.drawable.bg_corner6_gray_border)
            type3.background = requireContext().getDrawable(R.drawable.bg_corner6_gray_border)

            val builder = SpannableStringBuilder()
            builder.append("开通会员代表接受《会员协议》")
            val spanEnd = ForegroundColorSpan(Color.parseColor("#FA4040"))

            builder.setSpan(spanEnd, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AgreementSpan(1), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_agreement_desc.text = builder
            tv_agreement_desc.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // Any index other than 0 or 1 is treated as the third card.
            btn_pay_vip.text = goodsInfo?.comboList?.get(2)?.label2
            type3.background = requireContext().getDrawable(R.drawable.bg_corner6_red_border)
            type1.background = requireContext().getDrawable(R.drawable.bg_corner6_gray_border)
            type2.background = requireContext().getDrawable(R.drawable.bg_corner6_gray_border)
            val builder = SpannableStringBuilder()
            builder.append("开通会员代表接受《会员协议》")

            val spanEnd = ForegroundColorSpan(Color.parseColor("#FA4040"))
            builder.setSpan(spanEnd, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AgreementSpan(1), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_agreement_desc.text = builder
            tv_agreement_desc.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * When status is true, the chosen method gets white text and a tick, and the other gets grey
     * and is unticked. When status is false, payType is first reset to Alipay if the first card is
     * selected with a non-empty label1; then the method is repainted.
     */
    private fun updatePayTypeUi(status: Boolean) {
        if (status) {
            if (payType == 0) {
                alipay.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                wechat.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                alipay.isChecked = true
                wechat.isChecked = false
            } else {
                alipay.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                wechat.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                wechat.isChecked = true
                alipay.isChecked = false
            }
        } else {
            if (selectedIndex == 0 && goodsInfo?.comboList?.get(0)?.label1!!.isNotEmpty()) {
                payType = 0
                updatePayTypeUi(true)
            } else {
                updatePayTypeUi(true)
            }
        }
    }

    /**
     * Clickable agreement link. An index of 0 opens the H5.AUTO_RENEWAL page, and any other index
     * opens H5.VALUE_ADDED, each through the secret route with a "url" argument.
     */
    inner class AgreementSpan(var index: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (index == 0) {
                EventReporter.logIndex("ag_c",sourceId.toString())
                router.push(
                    "/qmdr_mine/secret",
                    hashMapOf(Pair("url", H5.AUTO_RENEWAL))
                )
            } else {
                EventReporter.logIndex("ag_hc",sourceId.toString())
                router.push(
                    "/qmdr_mine/secret",
                    hashMapOf(Pair("url", H5.VALUE_ADDED))
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link's colour from the ForegroundColorSpan but drops the default
            // underline.
            ds.isUnderlineText = false
        }
    }

    /**
     * Drops a zero fraction: "19.00" becomes "19", while "19.90" stays "19.90". It expects a price
     * that contains a decimal point.
     */
    fun formatPrice(value: String): String {
        return if (value.split(".")[1] == "00")
            value.split(".")[0]
        else
            value

    }

    /**
     * Sends the selected package to the order request for the chosen method. A WeChat payment is
     * refused with a toast and a "wx-1" failure event when WeChat is not installed.
     */
    private fun payOrRequest(){
        // Falls back to 0 when nothing is selected or the package has no signGoodsId.
        val intValue = goodsInfo?.comboList?.getOrNull(selectedIndex)?.signGoodsId ?: 0
        if (payType == 1) {
            if (!PayManager.instance.isWxInstalled()) {
                ToastUtils.toast("未安装微信~")
                EventReporter.logIndex("p_f",sourceId.toString(), "2","wx-1")
                return
            }
            requestOrderPay(
                goodsInfo?.comboList?.getOrNull(selectedIndex)?.name,
                goodsInfo?.comboList?.getOrNull(selectedIndex)?.id
            )
        } else {
            requestPay(
                goodsInfo?.comboList?.getOrNull(selectedIndex)?.name,
                goodsInfo?.comboList?.getOrNull(selectedIndex)?.id,
                goodsInfo?.comboList?.getOrNull(selectedIndex)?.label1?.isNotEmpty(),
                intValue
            )
        }
    }

    /**
     * Called whenever a non-empty package list arrives. When the first package's isRelatedInstall
     * is 1, an installed Alipay wins, then an installed WeChat. When neither is installed, or the
     * flag is not 1, the server default from initPayType is used.
     */
    private fun updatePayMethod() {
        memberType = goodsInfo?.comboList?.get(0)?.isRelatedInstall!!
        if (memberType == 1) {
            if (PayManager.instance.isAlipayInstalled(requireContext())) {
                payType = 0
                updatePayTypeUi(true)
                updateTypeSelection(0)
            } else if (PayManager.instance.isWxInstalled()) {
                payType = 1
                updatePayTypeUi(true)
                // This is the same rule as the WeChat row click: the first package cannot stay
                // selected with WeChat when its label1 is non-empty and a second package exists.
                if (selectedIndex == 0 && goodsInfo?.comboList?.get(0)?.label1!!.isNotEmpty() && goodsInfo!!.comboList.size > 1) {
                    updateTypeSelection(1)
                } else {
                    updateTypeSelection(0)
                }
            } else {
                initPayType()
            }
        } else {
            initPayType()
        }
    }

    /**
     * The first package's defaultPayWay sets payType: 1 means WeChat, and any other value is
     * stored as 0 for Alipay. The selection is updated before the method UI, so the button text
     * and agreement line match the card that ends up highlighted.
     */
    fun initPayType() {
        payType = goodsInfo?.comboList?.get(0)?.defaultPayWay!!
        if (payType == 1) {
            payType = 1
            if (selectedIndex == 0) {
                if (goodsInfo?.comboList?.get(0)?.label1!!.isNotEmpty() && goodsInfo!!.comboList.size > 1) {
                    updateTypeSelection(1)
                } else {
                    updateTypeSelection(0)
                }
            } else {
                updateTypeSelection(0)
            }
            updatePayTypeUi(true)
        } else {
            payType = 0
            updateTypeSelection(0)
            updatePayTypeUi(true)
        }
    }
}

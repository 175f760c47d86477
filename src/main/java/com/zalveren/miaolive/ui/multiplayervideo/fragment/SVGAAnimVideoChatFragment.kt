/*
 * Shows chat-room gift animations one at a time in this fragment's own container, and removes the
 * fragment once nothing is left to play. The first entry comes through the arguments built by
 * newInstance and starts when the view is created; later entries are appended by addGift to
 * giftQueue. Each entry gets a new one-loop SVGAImageView whose animation is decoded from a URL.
 * When the animation finishes, the view either fades out or flies onto a video seat, then the
 * container is cleared and playNextGift takes the next entry. currentGift and isPlaying are the
 * state these steps share, and addGift reads isPlaying to decide whether to start playback itself.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.databinding.SvgaAnimFragmentVideoChatBinding
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.SVGAGift
import com.zalveren.miaolive.ui.fragment.SVGABaseAniFragment
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomGift
import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag
import com.zalveren.miaolive.ui.multiplayervideo.model.MrJoinHands
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import java.net.MalformedURLException
import java.net.URL

class SVGAAnimVideoChatFragment : SVGABaseAniFragment() {

    private lateinit var binding: SvgaAnimFragmentVideoChatBinding
    private lateinit var svgaImageView: SVGAImageView

    /**
     * White 22-pixel text paint for the two nicknames drawn into the join-hands animation under
     * the "word" key.
     */
    private val wordPaint by lazy {
        TextPaint().apply {
            color = Color.parseColor("#FFFFFF")
            textSize = 22f
        }
    }

    /**
     * Entry now on screen: set from the arguments in onCreate, then replaced by each dequeue in
     * playNextGift.
     */
    private var currentGift: ChatRoomGift? = null
    /**
     * Waiting entries, taken from the front, so they play in the order addGift received them.
     */
    private val giftQueue = mutableListOf<ChatRoomGift>()
    /**
     * Receives the entry's lucky bag once a LUCK_BAG animation has been decoded and started, or
     * when its load fails or it has no URL; a malformed URL passes null instead, so the listener
     * is not called.
     */
    var luckyBagListener: ((luckyBag: LuckyBag) -> Unit)? = null
    /**
     * Set when playCurrentGift starts an entry and cleared by playNextGift; addGift only starts
     * playback itself while this is false.
     */
    private var isPlaying = false


    /**
     * Fades the current view to transparent over 500 ms, then empties the container and advances
     * the queue, so the next entry gets a fresh view.
     */
    private fun fadeOutSvga() {
        val oa = ObjectAnimator.ofFloat(svgaImageView, "alpha", 1f, 0f)
        oa.duration = 500
        oa.start()
        oa.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                binding.svgaContainer.removeAllViews()
                playNextGift()
            }
        })
    }

    /**
     * URL(svgaUrl) can throw MalformedURLException to the caller, which playCurrentGift catches
     * for the gift and lucky bag paths. The decode reports back through ParseCompletion; success
     * starts the single-loop animation, whose end reaches dismissGift through the view's callback.
     */
    private fun loadSvgaUrl(svgaUrl: String?, entity: SVGADynamicEntity, luckyBag: LuckyBag?) {
        if (!svgaUrl.isNullOrEmpty()) {
            getSvgaParser().decodeFromURL(
                URL(svgaUrl),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // A result that arrives after the fragment was removed is dropped, so a
                        // detached view is never drawn into.
                        if (isAdded) {
                            svgaImageView.setImageDrawable(SVGADrawable(videoItem, entity))
                            svgaImageView.startAnimation()
                            onGiftDone(luckyBag)
                        }
                    }

                    override fun onError() {
                        onGiftDone(luckyBag)
                        playNextGift()
                    }
                }
            )
        } else {
            // An entry without an animation is done at once, so the queue goes on.
            onGiftDone(luckyBag)
            playNextGift()
        }
    }

    /**
     * The bitmaps come from loadBitmaps in the base class, and its callback builds the dynamic
     * entity. The two nicknames are joined with " & " onto the "word" key. No lucky bag is passed,
     * so luckyBagListener is not called for this entry.
     */
    private fun playJoinHands(mrJoinHands: MrJoinHands) {
        loadBitmaps(
            mrJoinHands.anchorPhoto,
            mrJoinHands.photo
        ) {
            val entity = createDynamicEntity(
                it[0],
                it[1]
            )
            entity.setDynamicText(
                "${mrJoinHands.anchorNickName} & ${mrJoinHands.nickName}",
                wordPaint,
                "word"
            )
            loadSvgaUrl(mrJoinHands.svgaUrl, entity, null)
        }
    }

    private fun playNextGift() {
        isPlaying = false
        // Past this point parentFragmentManager is used, and a fragment that is no longer added
        // has no such manager.
        if (!isAdded) return
        if (giftQueue.isNotEmpty()) {
            currentGift = giftQueue.removeAt(0)
            playCurrentGift()
        } else {
            // With the queue empty, the fragment removes itself; commitAllowingStateLoss lets this
            // run even after the host has saved its state.
            parentFragmentManager.beginTransaction().run {
                remove(this@SVGAAnimVideoChatFragment)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Only the lucky bag has an effect outside this method, and only when the caller passes one.
     */
    private fun onGiftDone(luckyBag: LuckyBag?) {
        val svgaGift = currentGift?.svgaGift
        if (svgaGift != null) {
            val gift = Chat(svgaGift)
            gift.toUserIdx = svgaGift.toIdx
            gift.giftCount = svgaGift.count
        }
        if (luckyBag != null) {
            luckyBagListener?.invoke(luckyBag)
        }
    }

    /**
     * Called once from onViewCreated for the entry from the arguments, then from playNextGift for
     * each dequeued entry.
     */
    private fun playCurrentGift() {
        isPlaying = true


        svgaImageView = SVGAImageView(requireContext()).apply {
            // One loop means onFinished fires once, after a single pass, which hands control to
            // dismissGift.
            loops = 1
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            callback = object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                    dismissGift()
                }

                override fun onStep(
                    frame: Int,
                    percentage: Double
                ) {
                }

                override fun onRepeat() {
                }

            }
        }
        binding.svgaContainer.addView(svgaImageView)
        try {
            when (currentGift?.type) {
                // The big-gift banner is shown right after the load is requested, without waiting
                // for the decode callbacks.
                ChatRoomGift.TYPE.GIFT -> {
                    val svgaGift = currentGift?.svgaGift ?: return
                    val entity = SVGADynamicEntity()
                    loadSvgaUrl(svgaGift.url, entity, null)
                    binding.giftLayout.bigGiftView.showBigGift(svgaGift)
                }
                ChatRoomGift.TYPE.LUCK_BAG -> {
                    val luckyBag = currentGift?.luckyBag ?: return
                    val entity = SVGADynamicEntity()
                    // The opened gift's cartoon becomes the dynamic image under the "gift" key
                    // only when it is a non-empty string starting with "http"; otherwise the
                    // animation plays with its built-in image.
                    if (!TextUtils.isEmpty(luckyBag.openGift.giftCartoon)
                        && luckyBag.openGift.giftCartoon.startsWith(
                            "http"
                        )
                    ) {
                        entity.setDynamicImage(
                            luckyBag.openGift.giftCartoon,
                            "gift"
                        )
                    }
                    // The send-gift cartoon is the animation that plays, and the lucky bag is
                    // passed along so the listener fires for it.
                    loadSvgaUrl(luckyBag.sendGift.giftCartoon, entity, luckyBag)
                }
                ChatRoomGift.TYPE.JOIN_HANDS -> {
                    val mrJoinHands = currentGift?.mrJoinHands ?: return
                    playJoinHands(mrJoinHands)
                }
            }
        } catch (e: MalformedURLException) {
            // A bad URL counts as a finished entry without a lucky bag, and the queue moves on.
            e.printStackTrace()
            onGiftDone(null)
            playNextGift()
        }
    }

    /**
     * Only GIFT entries flagged for a video seat fly to the seat; every other entry fades out in
     * place.
     */
    private fun dismissGift() {
        isPlaying = true
        try {
            if (currentGift?.type == ChatRoomGift.TYPE.GIFT && currentGift?.svgaGift?.isVideoSeat!!) {
                val gift = currentGift!!.svgaGift ?: return
                runWhenLaidOut { animateToVideoSeat(gift) }
                return
            }
            fadeOutSvga()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun runWhenLaidOut(block: () -> Unit) {
        // Before layout the view's width is 0, and animateToVideoSeat needs real sizes, so the
        // block waits until the view's message queue runs it.
        if (svgaImageView.width > 0) block() else svgaImageView.post { block() }
    }

    // Moves and shrinks the animation onto the receiver's video seat, then fades it out.
    private fun animateToVideoSeat(gift: SVGAGift) {
        val view = svgaImageView
        val parentWidth = view.width.toFloat()
        val parentHeight = view.height.toFloat()
        val seatW = gift.videoChatSeatInfo.width
        val seatH = gift.videoChatSeatInfo.height
        // The translations put the view's center on the seat's center, with seat coordinates
        // measured from the view's own top-left. Example: a 1080×1920 view with a seat at x=100,
        // y=200, size 300×400 gives endX = 540 − 250 = 290 and endY = 960 − 400 = 560. Translating
        // by −290 and −560 moves the center to (250, 400).
        val endX = parentWidth / 2f - (gift.videoChatSeatInfo.xLocation + (seatW / 2))
        val endY = parentHeight / 2f - (gift.videoChatSeatInfo.yLocation + (seatH / 2))
        val moveX = ObjectAnimator.ofFloat(view, "translationX", 0f, -endX)
        val moveY = ObjectAnimator.ofFloat(view, "translationY", 0f, -endY)
        // Both axes scale by the seat width over the view width; in the example that is 300/1080,
        // about 0.28.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, (seatW / parentWidth))
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, (seatW / parentWidth))
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply { duration = 800 }
        // The set's 800 ms duration applies to every child animation, so the move and scale take
        // 800 ms and the fade then adds another 800 ms.
        val set = AnimatorSet().setDuration(800)
        set.play(moveX).with(moveY).with(scaleX).with(scaleY).before(fadeOut)
        set.start()

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                binding.svgaContainer.removeAllViews()
                playNextGift()
            }
        })
    }

    fun addGift(
        gift: Gift?,
        luckyBag: LuckyBag?,
        isVideoSeat: Boolean,
        videoChatSeatInfo: VideoChatSeatInfo?,
        mrJoinHands: MrJoinHands?
    ) {
        giftQueue.add(ChatRoomGift(buildSvgaGift(gift, isVideoSeat, videoChatSeatInfo), luckyBag, mrJoinHands))
        // Playback only starts here, with the next entry of the queue, when nothing is playing and
        // the view exists. Otherwise the finishing (or first) animation pulls it from the queue.
        if (!isPlaying && view != null) {
            playNextGift()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key is the same class simple name that newInstance uses when it writes the
            // arguments.
            currentGift = it.getParcelable(ChatRoomGift::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.svga_anim_fragment_video_chat,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first entry plays from the arguments rather than from giftQueue, so addGift calls
        // made before the view exists only queue their entries behind it.
        playCurrentGift()
    }

    companion object {

        /**
         * Packs the gift, lucky bag and join-hands data into a single ChatRoomGift under the
         * class-name key that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(
            gift: Gift?,
            luckyBag: LuckyBag?,
            isVideoSeat: Boolean,
            videoChatSeatInfo: VideoChatSeatInfo?,
            mrJoinHands: MrJoinHands?
        ): SVGAAnimVideoChatFragment = SVGAAnimVideoChatFragment().apply {
            arguments = bundleOf(
                ChatRoomGift::class.java.simpleName
                        to ChatRoomGift(buildSvgaGift(gift, isVideoSeat, videoChatSeatInfo), luckyBag, mrJoinHands)
            )
        }

        /**
         * Returns null when there is no gift; otherwise it wraps the gift in an SVGAGift that
         * carries the seat flag and seat geometry used later by dismissGift.
         */
        private fun buildSvgaGift(
            gift: Gift?,
            isVideoSeat: Boolean,
            videoChatSeatInfo: VideoChatSeatInfo?
        ): SVGAGift? {
            return gift?.let {
                SVGAGift(it).apply {
                    this.isVideoSeat = isVideoSeat
                    this.videoChatSeatInfo = videoChatSeatInfo
                }
            }
        }
    }
}

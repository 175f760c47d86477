/*
 * Displays a PK match between two anchors. initAnim stores the invite and resets names, coins,
 * result and the again button; showPkResult later reads that stored invite to name the winner.
 * Coin updates arrive as a Parameter pair and are drawn as two numbers plus a 0 to 1000 bar, while
 * the crit countdown ticks once a second through a Runnable that reposts itself. The pking flag is
 * set by initAnim and cleared by showPkResult or hide, and the listener hears of start and end.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.event.Parameter;

/**
 * The PK bar between two anchors: both names, their coins as a split bar, the critical-hit
 * countdown, the top contributor and the result with a "再来一局" button. Tapping the contributor
 * line opens the contribution list.
 */
public class PkLayout extends LinearLayout {

    /**
     * Callbacks for the host screen; the listener may be null, and each call site checks for that.
     */
    public interface PkListener {
        /**
         * @param event {@link #PK_STARTED} or {@link #PK_ENDED}
         */
        void onPkEvent(int event, boolean started);

        void openPkContribution(int pkId, int toRoomId, long serverId);

        /**
         * "再来一局" was tapped.
         */
        void onPkAgain();
    }

    /**
     * These event codes are passed to onPkEvent.
     */
    public static final int PK_STARTED = 1;
    public static final int PK_ENDED = 2;

    private final TextView fromCoin;
    private final TextView toCoin;
    private final ProgressBar coinBar;
    private final TextView critText;
    private final TextView resultText;
    private PkListener listener;
    /**
     * The invite is kept from initAnim for the contributor tap and the result text; before the
     * first initAnim it is null, so taps do nothing and any result reads as a draw.
     */
    private PkInvite invite;
    private boolean pking;
    private int critSeconds;
    private final Runnable critTick = new Runnable() {
        @Override
        public void run() {
            critSeconds--;
            showCrit();
            if (critSeconds > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public PkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_pk_layout_content, this);
        fromCoin = findViewById(R.id.tv_pk_from_coin);
        toCoin = findViewById(R.id.tv_pk_to_coin);
        coinBar = findViewById(R.id.pb_pk_coin);
        critText = findViewById(R.id.tv_pk_crit);
        resultText = findViewById(R.id.tv_pk_result);
        findViewById(R.id.tv_pk_contribution).setOnClickListener(v -> {
            if (listener != null && invite != null) {
                // The invite's order id serves as the pkId: it is unboxed to long, then narrowed
                // to int.
                listener.openPkContribution((int) (long) invite.getOrderId(), invite.getnToRoomId(), invite.getnToServerId());
            }
        });
        findViewById(R.id.btn_pk_again).setOnClickListener(v -> {
            if (listener != null) listener.onPkAgain();
        });
    }

    public void setPkListener(PkListener listener) {
        this.listener = listener;
    }

    public boolean ispKing() {
        return pking;
    }

    /**
     * Starts showing the PK of this invite from zero coins each.
     */
    public void initAnim(PkInvite invite) {
        this.invite = invite;
        pking = true;
        ((TextView) findViewById(R.id.tv_pk_from_name)).setText(invite.getnFromNickName());
        ((TextView) findViewById(R.id.tv_pk_to_name)).setText(invite.getnToNickName());
        showCoins(0, 0);
        resultText.setVisibility(GONE);
        // The again button stays hidden during play and is shown only by showPkResult.
        hideAgainPkView(true);
        setVisibility(VISIBLE);
        if (listener != null) listener.onPkEvent(PK_STARTED, true);
    }

    /**
     * Shows the winner's name, or a draw when the winner idx is 0.
     */
    public void showPkResult(PkEnd end) {
        pking = false;
        int winner = end.getWinIdx();
        // A winner idx of 0 means a draw, and with no stored invite there are no names to show, so
        // that case falls back to the draw text too.
        if (winner == 0 || invite == null) {
            resultText.setText(R.string.pk_draw);
        } else {
            // Any non-zero winner that is not the inviter's idx is shown as the invited side.
            String name = winner == invite.getnFromUserIdx() ? invite.getnFromNickName() : invite.getnToNickName();
            resultText.setText(getContext().getString(R.string.pk_win, name));
        }
        resultText.setVisibility(VISIBLE);
        hideAgainPkView(false);
        if (listener != null) listener.onPkEvent(PK_ENDED, false);
    }

    public void startPkCrit(PkCrit crit) {
        // Removing the pending tick lets a new crit restart the countdown instead of running two
        // chains at once.
        removeCallbacks(critTick);
        critSeconds = crit.getTime();
        showCrit();
        if (critSeconds > 0) {
            postDelayed(critTick, 1000);
        }
    }

    public void hide(boolean animate) {
        pking = false;
        // Stops the crit countdown so it cannot re-show the crit text on a hidden bar.
        removeCallbacks(critTick);
        if (animate) {
            animate().alpha(0f).setDuration(300).withEndAction(() -> {
                setVisibility(GONE);
                // Alpha goes back to 1 after the fade, so a later setVisibility(VISIBLE) shows the
                // bar opaque.
                setAlpha(1f);
            }).start();
        } else {
            setVisibility(GONE);
        }
    }

    public void hideAgainPkView(boolean hide) {
        findViewById(R.id.btn_pk_again).setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * @param coins a Parameter of the two sides' coins (first: inviter, second: invited)
     */
    public void refreshPkCoin(Object coins) {
        if (coins instanceof Parameter) {
            Parameter p = (Parameter) coins;
            // Anything that is not a Parameter is ignored; both values are read as Number, so
            // Integer or Long both work.
            showCoins(((Number) p.getFirst()).longValue(), ((Number) p.getSecond()).longValue());
        }
    }

    public void refreshPkContributionUser(PkContribution contribution) {
        ((TextView) findViewById(R.id.tv_pk_contribution)).setText(
                getContext().getString(R.string.pk_contribution, contribution.getNickname()));
    }

    private void showCoins(long from, long to) {
        fromCoin.setText(String.valueOf(from));
        toCoin.setText(String.valueOf(to));
        coinBar.setMax(1000);
        // With 300 and 100 coins, 1000 * 300 / 400 gives 750. A zero total gives the midpoint,
        // 500, and avoids a division by zero.
        coinBar.setProgress(from + to == 0 ? 500 : (int) (1000 * from / (from + to)));
    }

    private void showCrit() {
        // The crit text hides once the countdown reaches 0.
        critText.setVisibility(critSeconds > 0 ? VISIBLE : GONE);
        critText.setText(getContext().getString(R.string.pk_crit, critSeconds));
    }
}

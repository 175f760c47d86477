/*
 * Bridges Android code to a native Cocos2d-x animation layer through a lazily created singleton.
 * initCocos2dxView sets up the shared Cocos2dxView once and captures its FrameLayout. The play,
 * clear, exit and URL methods wrap native calls in Runnables passed to the view's updateView.
 * Native code reports back through the static CocosManagePlayWebp, which forwards to whatever
 * CocosPlay listener is registered.
 */
package org.cocos2dx.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import happy.application.AppStatus;
import happy.util.AppInfoUtil;
import happy.util.LogUtil;

public class Cocos2dxUtils {

    /**
     * Static and built at class load, so every caller shares one view whether or not
     * initCocos2dxView has run.
     */
    private static Cocos2dxView mCocos2dxView = new Cocos2dxView();

    private static CocosPlay cocosPlay;

    private static Cocos2dxUtils instance = null;
    private FrameLayout mFrameLayout;
    private boolean mCocos2dxInit = false;
    private Context activity;

    /**
     * Bound to the main looper and handed to the view during init.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());


    /**
     * Created on first call without locking, then reused.
     */
    public static Cocos2dxUtils getInstance() {
        if (instance == null) {
            instance = new Cocos2dxUtils();
        }
        return instance;
    }

    /**
     * Returns the singleton itself rather than a Context, and stays null until getInstance has
     * been called.
     */
    public static Object getContext() {
        return instance;
    }


    /**
     * The flag lets view setup and FrameLayout capture happen once; later calls only replace the
     * stored context.
     */
    public void initCocos2dxView(Context activity) {
        this.activity = activity;
        if (!mCocos2dxInit) {
            mCocos2dxView.init(activity, 0, uiHandler);
            this.mFrameLayout = mCocos2dxView.getFrameLayout();
            mCocos2dxInit = true;
        }

    }

    public FrameLayout getFrameOut() {
        return this.mFrameLayout;
    }


    public void addListener(CocosPlay cocosPlay) {
        Cocos2dxUtils.cocosPlay = cocosPlay;
    }

    public void delListener() {
        cocosPlay = null;
    }


    /**
     * Parameters are final so the anonymous Runnable can capture them; the native playGiftAction
     * runs only when the view executes the Runnable.
     */
    public void play(final int giftType, final String path, final String bg_id, final String coinsLvl
            , final String userName, final String coinsIcon, final int line, final int giftCount, final String aType) {
        mCocos2dxView.updateView(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("yu__", "播放特效 ; " + line);
                playGiftAction(giftType, path, bg_id, coinsLvl, userName, coinsIcon, line, giftCount, aType);
            }
        });

    }


    /**
     * 移除cocos2dx的动画层
     */
    public void clear(){
        // mFrameLayout is set only by initCocos2dxView, so this skips the native call before init.
        if (mFrameLayout == null) {
            return;
        }
        mCocos2dxView.updateView(new Runnable() {
            @Override
            public void run() {
                removeAnimationLayer();
            }
        });
    }

    public void exitCocos(){
        mCocos2dxView.updateView(new Runnable() {
            @Override
            public void run() {
                exitRoom();
            }
        });
    }


    public void playLocalAction(int giftType, String path, String bg_id) {
        // Uses giftType as the local effect number, with line and count 0 and aType "0".
        play(giftType, path, bg_id, "", "", "", 0, 0, "0");
        LogUtil.error("yu__", "播放进场特效");
    }

    public void playLocalAction(int giftType, String coinsLvl, String userName, String coinsIcon) {
        play(giftType, "", "", coinsLvl, userName, coinsIcon, 0, 0, "0");
        LogUtil.error("yu__", "播放进场特效");
    }

    public void playUserLevelEffect(int giftType, String coinsLvl, String userName, String coinsIcon) {
        // The caller's giftType travels in the line slot, so playUserLevelEffect(5, "3", "a", "i")
        // becomes play(0, "", "", "3", "a", "i", 5, 1, "1").
        play(0, "", "", coinsLvl, userName, coinsIcon, giftType, 1, "1");
        LogUtil.error("yu__", "播放本地写死特效");
    }

    public void playApproachAction(int giftType, String path, String bg_id, int count) {
        // aType "1" marks a user entrance, and the caller's count is passed as giftCount.
        play(0, path, bg_id, "", "", "", giftType, count, "1");
        LogUtil.error("yu__", "播放用户进场特效");
    }

    public void playGiftAction(int giftType, String path, String bg_id, int count) {
        // The same layout as playApproachAction, but with aType "0" for gift effects.
        play(0, path, bg_id, "", "", "", giftType, count, "0");
        LogUtil.error("yu__", "播放礼物特效");
    }

    public void playAnchorAction(int giftType, String coinsLvl, String userName, String coinsIcon) {
        // aType "2" marks an anchor entrance, with a fixed count of 1.
        play(0, "", "", coinsLvl, userName, coinsIcon, giftType, 1, "2");
        LogUtil.error("yu__", "播放主播进场特效");
    }


    public static String getVersionName() {
        Log.e("getVersionName", "getVersionName");
        // Reads from AppStatus.instance, not from the context stored by initCocos2dxView.
        return AppInfoUtil.getVersionName(AppStatus.instance);
    }

    public static void runOnGLThread(Runnable runnable) {
        mCocos2dxView.runOnGLThread(runnable);
    }


    /**
     * 回调暴露接口
     */
    public static void CocosManagePlayWebp(String path) {
        LogUtil.error("yu___ webp path:", path);
        // With no listener registered, the path is only logged and then dropped.
        if (cocosPlay != null) {
            LogUtil.error("yu___ webp 回调");
            cocosPlay.playWebp(path);
        }
    }

    public interface CocosPlay {
        void playWebp(String path);
    }

    public native void receiveUrl(String url);

    public native void removeAnimationLayer();

    public native void exitRoom();


    /**
     *
     * @param giftType          本地特效编号
     * @param filePath          动画路径
     * @param bg_id             背景图路径
     * @param coinsLvl          等级lv
     * @param userName          用户name
     * @param coinsIcon         用户信息
     * @param line              礼物id
     * @param giftCount         礼物数量
     * @param aType             特效区分类型 0 礼物特效和本地进场 1用户进场 2主播进场
     */
    public native void playGiftAction(int giftType, String filePath, String bg_id, String coinsLvl,
                                          String userName, String coinsIcon, int line, int giftCount, String aType);

    /**
     * This is not routed through updateView, so the caller decides which thread it runs on.
     */
    public native void setSoundEffectPlayed(int identify, boolean isPlay);

    /**
     * 向cocos传入网络地址
     * @param urlStr 网络地址
     */
    public void setCocosUrl(final String urlStr) {
        // The URL reaches native code only when the view runs this Runnable.
        mCocos2dxView.updateView(new Runnable() {
            @Override
            public void run() {
               receiveUrl(urlStr);
            }
        });
    }


    public native void callbackCocosManagePlayWebp();

}

/*
 * Holds the publisher's settings in plain fields and renders them all into one status line. Every
 * setter stores its value and then calls refresh, which writes nothing until the view exists, so
 * calls made before the view is created only change state and appear once onViewCreated refreshes.
 * Publishing is a flag plus a URL: startPublish sets both, and stopPublish clears only the flag.
 * releasePublisher can also drop the URL, so the next view creation falls back to the default push
 * URL.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.listener.BeautyController;

/**
 * The anchor's publisher. Capturing and pushing the camera stream is the device's encoder, so this
 * stand-in keeps the publisher's state (push URL and node, camera, light, beauty, sound) and shows
 * where it publishes.
 */
public class LiveFragment extends Fragment implements BeautyController {
    private TextView statusText;
    private String publishUrl;
    private String pushNode;
    private boolean publishing;
    private boolean frontCamera = true;
    private boolean lightOn;
    private boolean audioOn = true;
    private int beautyLevel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is itself the status TextView, so it must be a TextView for this cast
        // to hold.
        statusText = (TextView) inflater.inflate(R.layout.live_fragment, container, false);
        return statusText;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only a missing URL takes the default; one set earlier through changePublishUrl or
        // startPublish is kept.
        if (publishUrl == null) {
            publishUrl = RTMPDeliver.pushUrl;
        }
        refresh();
    }

    public void refresh() {
        if (statusText == null) {
            return;
        }
        // While not publishing, the URL is replaced by the not-publishing text, and a missing node
        // shows as "-".
        statusText.setText(getString(R.string.live_publisher_state,
                publishing ? publishUrl : getString(R.string.live_not_publishing),
                pushNode == null ? "-" : pushNode,
                getString(frontCamera ? R.string.live_camera_front : R.string.live_camera_back),
                getString(lightOn ? R.string.live_on : R.string.live_off),
                getString(audioOn ? R.string.live_on : R.string.live_off),
                beautyLevel));
    }

    /**
     * Returns false when there is no URL to publish to.
     */
    public boolean startPublish(String url) {
        // An empty or null URL leaves both the URL and the publishing flag as they were.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        publishUrl = url;
        publishing = true;
        refresh();
        return true;
    }

    public void changePublishUrl(String url) {
        // While live, the new URL goes through startPublish so the status updates, and an empty
        // one is dropped. Otherwise it is stored unchecked and is not shown until publishing
        // starts.
        if (publishing) {
            startPublish(url);
        } else {
            publishUrl = url;
        }
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void stopPublish() {
        publishing = false;
        refresh();
    }

    /**
     * Stops publishing; a full release also forgets the URL.
     */
    public void releasePublisher(boolean release) {
        stopPublish();
        if (release) {
            publishUrl = null;
        }
    }

    public void setPushNode(String pushNode) {
        this.pushNode = pushNode;
        refresh();
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        refresh();
    }

    public void switchLight(boolean on) {
        lightOn = on;
        refresh();
    }

    /**
     * The room's sound switch flips with each change the anchor sends.
     */
    public void refreshAudioStatus() {
        audioOn = !audioOn;
        refresh();
    }

    @Override
    public void setBeautyLevel(int level) {
        beautyLevel = level;
        refresh();
    }
}

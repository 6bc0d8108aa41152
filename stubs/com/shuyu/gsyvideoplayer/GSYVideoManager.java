// Stand-in for the GSYVideoPlayer library API (not on Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;
    private MediaPlayer player;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute();
    }

    // Called by StandardGSYVideoPlayer: the player that is playing now (or null), so the mute setting reaches it.
    public void setPlayer(MediaPlayer player) {
        this.player = player;
        applyMute();
    }

    private void applyMute() {
        if (player != null) {
            float volume = needMute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }
}

/*
 * Playback callback whose four shown overrides (prepared, auto-complete, fullscreen enter and
 * exit) do nothing, so a subclass overrides just the events it needs.
 */
package com.ralberen.tiyu.UI.View;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

//播放回调的空实现,按需覆盖
public class SampleListener implements StandardVideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}

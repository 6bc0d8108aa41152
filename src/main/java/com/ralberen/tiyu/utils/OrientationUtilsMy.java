/*
 * Switches the activity between landscape and portrait only on explicit calls, deciding by the
 * orientation currently requested; the player argument is not kept and the two switches do
 * nothing. releaseListener must come last, since after it the other calls dereference a null
 * activity.
 */
package com.ralberen.tiyu.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频横竖屏切换,只跟随全屏按钮,不监听重力感应(播放器本身不需要保存)
 */
public class OrientationUtilsMy {
    private Activity activity;

    public OrientationUtilsMy(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    //没有重力感应旋转,以下两个开关无事可做
    public void setEnable(boolean enable) {
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    //竖屏转横屏,已是横屏则转回竖屏
    public void resolveByClick() {
        // Only an exact LANDSCAPE request counts as landscape; any other requested value,
        // unspecified included, leads to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            backToProtVideo();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void backToProtVideo() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void releaseListener() {
        activity = null;
    }
}

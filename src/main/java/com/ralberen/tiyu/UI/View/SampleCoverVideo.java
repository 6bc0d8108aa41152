/*
 * Video player view for the video detail page; it adds nothing to StandardGSYVideoPlayer and only
 * passes both constructors through to it.
 */
package com.ralberen.tiyu.UI.View;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

//视频详情页的播放器(布局中 video_item_player)
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

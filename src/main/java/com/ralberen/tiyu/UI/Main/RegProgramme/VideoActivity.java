/*
 * Plays one video from the URL, title and jianjie text passed in the launching intent, with
 * rotation and full screen handled through OrientationUtilsMy. onCreate configures the player and
 * registers a callback listener. Orientation handling is switched on only once playback is
 * prepared, and the full-screen button routes through resolveFullBtn. The orientationUtils field
 * is shared by the listener, resolveFullBtn and onDestroy. It becomes null after playback
 * completes, so each of them checks it for null first.
 */
package com.ralberen.tiyu.UI.Main.RegProgramme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;
import com.ralberen.tiyu.UI.View.SampleCoverVideo;
import com.ralberen.tiyu.UI.View.SampleListener;
import com.ralberen.tiyu.push.ExampleUtil;
import com.ralberen.tiyu.utils.OrientationUtilsMy;

public class VideoActivity extends BasicActivity {
    private SampleCoverVideo vd_player;
    private OrientationUtilsMy orientationUtils;
    private TextView tv_jianjie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        findViewById(R.id.iv_back).setOnClickListener(this);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String jianjie = getIntent().getStringExtra("jianjie");
        vd_player = findViewById(R.id.video_item_player);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        // Title and description are joined with no separator, and a missing extra is concatenated
        // as the text null.
        tv_jianjie.setText(title + jianjie);

        // Set up with play-time caching off and no cache path, and the title is shown in the
        // player's own title bar.
        vd_player.setUp(url, false, null, title);
        vd_player.setThumbPlay(true);
        vd_player.getTitleTextView().setTextSize(16);
        vd_player.getBackButton().setVisibility(View.GONE);
        // Created before the listener is registered, so onPrepared finds it and can enable it.
        orientationUtils = new OrientationUtilsMy(this, vd_player);

        // A custom handler replaces the player's default full-screen action so the orientation
        // helper is consulted first.
        vd_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(VideoActivity.this, vd_player);
            }
        });
        vd_player.setRotateViewAuto(true);
        vd_player.setPlayTag(ExampleUtil.GetVersion(this));
        vd_player.setShowFullAnimation(false);
        vd_player.setNeedLockFull(true);
        vd_player.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                    orientationUtils.setRotateWithSystem(false);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Unmutes the shared player manager whenever full screen is entered.
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // After playback ends, rotation is turned off, the listener is released and the
                // field is cleared. Later callbacks, clicks and onDestroy then see null and skip
                // orientation work.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
            }
        });
    }

    //离开页面时释放播放器和方向监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is always released. The orientation helper is released only if onAutoComplete
        // has not already done so and cleared it.
        vd_player.release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Lets the orientation helper react to the click before the player opens its full-screen
     * window. The two true arguments are the action-bar and status-bar options of
     * startWindowFullscreen.
     */
    private void resolveFullBtn(Activity activity, final StandardGSYVideoPlayer videoPlayer) {
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
        videoPlayer.startWindowFullscreen(activity, true, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;


        }
    }

}

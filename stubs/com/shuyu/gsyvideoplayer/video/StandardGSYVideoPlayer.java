// Stand-in for the GSYVideoPlayer library API (not on Maven Central): only the members this app calls.
// A title bar (返回, title), a SurfaceView, and 播放 / 全屏 words; plays the url with android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private final TextView tv_back, tv_title, tv_start, tv_full;
    private final SurfaceView surfaceView;
    private StandardVideoAllCallBack callBack;
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean thumbPlay, prepared;
    private Dialog fullDialog;

    public StandardGSYVideoPlayer(Context context) { this(context, null); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LinearLayout root = new LinearLayout(context), top = new LinearLayout(context), bottom = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tv_back = word(top, "返回");
        tv_title = word(top, "");
        tv_start = word(bottom, "播放");
        tv_full = word(bottom, "全屏");
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnClickListener(this);
        root.addView(top);
        root.addView(surfaceView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bottom);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TextView word(LinearLayout row, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(24, 16, 24, 16);
        textView.setOnClickListener(this);
        row.addView(textView);
        return textView;
    }

    /**
     * cacheWithPlay and cachePath are ignored and the url goes straight to MediaPlayer, whereas
     * GSYVideoPlayer can play through a local cache when cacheWithPlay is true.
     */
    public void setUp(String url, boolean cacheWithPlay, File cachePath, String title) { this.url = url; tv_title.setText(title); }
    public void setThumbPlay(boolean thumbPlay) { this.thumbPlay = thumbPlay; }
    public TextView getTitleTextView() { return tv_title; }
    public View getBackButton() { return tv_back; }
    public View getFullscreenButton() { return tv_full; }
    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) { this.callBack = callBack; }
    // Rotation, play tag, animation and lock have no effect in this stand-in.
    public void setRotateViewAuto(boolean rotateViewAuto) { }
    public void setPlayTag(String playTag) { }
    public void setShowFullAnimation(boolean showFullAnimation) { }
    public void setNeedLockFull(boolean needLockFull) { }

    @Override
    public void onClick(View v) {
        // With thumbPlay set, a tap on the video surface starts or pauses playback here;
        // GSYVideoPlayer starts on a tap of its thumbnail cover, and this stub has no cover.
        if (v == tv_full) startWindowFullscreen(getContext(), true, true);
        else if (v == tv_back && fullDialog != null) fullDialog.dismiss();
        else if (v == tv_start || (v == surfaceView && thumbPlay)) startOrPause();
    }

    private void startOrPause() {
        if (mediaPlayer == null) play();
        else if (prepared) {
            boolean playing = mediaPlayer.isPlaying();
            if (playing) mediaPlayer.pause();
            else mediaPlayer.start();
            tv_start.setText(playing ? "播放" : "暂停");
        }
    }

    private void play() {
        // Unlike GSYVideoPlayer, which plays through its own player manager on a TextureView, this
        // stub uses android.media.MediaPlayer on a SurfaceView.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        GSYVideoManager.instance().setPlayer(mp);
        mp.start();
        tv_start.setText("暂停");
        if (callBack != null) callBack.onPrepared(url);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        tv_start.setText("播放");
        if (callBack != null) callBack.onAutoComplete(url);
    }

    public void release() {
        if (mediaPlayer == null) return;
        GSYVideoManager.instance().setPlayer(null);
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
        tv_start.setText("播放");
    }

    // Moves this view into a full-screen dialog; a second call, 返回 or the dialog's dismiss puts it back.
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // GSYVideoPlayer instead builds a second, full-screen player in the activity's window and
        // returns it; this stub returns nothing and reuses this same view.
        if (fullDialog != null) { fullDialog.dismiss(); return; }
        final ViewGroup oldParent = (ViewGroup) getParent();
        final int oldIndex = oldParent.indexOfChild(this);
        final ViewGroup.LayoutParams oldParams = getLayoutParams();
        fullDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        oldParent.removeView(this);
        fullDialog.setContentView(this);
        fullDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((ViewGroup) getParent()).removeView(StandardGSYVideoPlayer.this);
                fullDialog = null;
                oldParent.addView(StandardGSYVideoPlayer.this, oldIndex, oldParams);
                tv_full.setText("全屏");
                if (callBack != null) callBack.onQuitFullscreen(url);
            }
        });
        tv_full.setText("退出全屏");
        fullDialog.show();
        if (callBack != null) callBack.onEnterFullscreen(url);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) { if (mediaPlayer != null) mediaPlayer.setDisplay(holder); }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { if (mediaPlayer != null) mediaPlayer.setDisplay(null); }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fullDialog == null) release(); // leaving the page, not just moving into or out of full screen
    }
}

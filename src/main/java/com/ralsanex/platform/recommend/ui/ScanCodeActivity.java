/*
 * Runs a camera barcode scanner screen and routes each decoded text to another screen. onResume
 * opens the camera right away if the preview surface already exists; otherwise it waits for
 * surfaceCreated. CaptureActivityHandler then decodes frames and reports back through onResult. A
 * decoded result triggers a beep and a vibration, then an Intent chosen from the text's shape, and
 * the activity finishes. onPause stops the handler and closes the camera driver, and onDestroy
 * frees the timer and the media player.
 */
package com.ralsanex.platform.recommend.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.decoding.ResultCallback;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class ScanCodeActivity extends BaseActivity implements
        SurfaceHolder.Callback, ResultCallback {

    /**
     * Non-null only while the camera is open and decoding; onPause sets it back to null so the
     * next initCamera builds a fresh one.
     */
    private CaptureActivityHandler captureHandler;

    /**
     * Tracks whether the preview surface exists. onResume reads it to choose between opening the
     * camera now or waiting for surfaceCreated.
     */
    private boolean hasSurface;


    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private ViewfinderView viewfinderView;

    private View contentView;

    private String characterSet;
    private Vector<BarcodeFormat> decodeFormats;
    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(
            this);

    private ParsedResult parseResult(Result rawResult) {
        return ResultParser.parseResult(rawResult);
    }

    /**
     * If opening the driver throws an IOException or RuntimeException, the method returns without
     * creating a handler, so no decoding starts until a later resume or surface creation succeeds.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null)
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet, viewfinderView, true);

    }

    private boolean isUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("://");
    }

    /**
     * Runs only when sound is on and no player exists yet. It prepares the raw beep resource at
     * 0.1 volume, and if an IOException occurs the player is dropped so playBeepAndVibrate skips
     * the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset()
                        , file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    /**
     * Classifies the result with ZXing's ResultParser, for example as a URI or plain text.
     */
    public ParsedResultType getResultType(Activity activity, Result result) {
        ParsedResult parsedResultText = parseResult(result);
        return parsedResultText.getType();
    }

    public void refreshViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public void handleDecodeResult(Result result, Bitmap bitmap) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String result_text = result.getText();
        if (result_text.equals("")) {
            Toast.makeText(ScanCodeActivity.this, "未扫描出结果!",
                    Toast.LENGTH_SHORT).show();
        } else {
            getResultType(ScanCodeActivity.this, result);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (isUrl(result_text)) {
                Uri uri = Uri.parse(result_text);
                String scheme = uri.getScheme();
                if (result_text.startsWith("lejuplatform")) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.setPackage(getPackageName());
                } else if ("http".equalsIgnoreCase(scheme)
                        || "https".equalsIgnoreCase(scheme)) {
                    intent.setClass(this, WebViewActivity.class);
                    bundle.putString("url", result_text);
                    bundle.putBoolean("share", true);
                } else {
                    intent.setClass(this, WebViewActivity.class);
                }
            } else {
                intent.setClass(this, WebViewActivity.class);
            }
            intent.putExtras(bundle);
            this.startActivity(intent);
            finish();
        }
        finish();
    }

    // 0 delivers a decoded result, 1 asks for the viewfinder to be redrawn
    @Override
    public void onResult(Result result, Bitmap barcode, int scaleFactor) {
        if (scaleFactor == 0) {
            handleDecodeResult(result, barcode);
        } else if (scaleFactor == 1) {
            refreshViewfinder();
        }
    }

    @Override
    protected void init() {
        // CameraManager.get() in initCamera and onPause relies on this init having run.
        CameraManager.init(getApplication());
        initView();
    }

    @Override
    protected void initView() {
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

    }

    @Override
    protected View onCreateView() {
        contentView = View.inflate(this, R.layout.scan_code, null);

        setTitleMsg("扫一扫");

        return contentView;
    }


    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();

    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces were required for camera previews on older Android versions.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        characterSet = null;

        decodeFormats = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off. This must be decided before
        // initBeepSound, which builds no player when playBeep is false.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume register for surfaceCreated instead of opening
        // the camera on a dead surface.
        hasSurface = false;
    }

}

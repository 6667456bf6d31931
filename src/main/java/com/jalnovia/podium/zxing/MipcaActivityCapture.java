/*
 * Scans codes from the camera preview and returns the decoded text to the caller as the RESULT
 * extra. The camera is opened and closed with the surface and activity lifecycle, and each preview
 * frame goes to decodeFrame, which runs a MultiFormatReader limited to QR, EAN-13 and Code 128.
 * The first successful decode sets handled, and handleDecode closes the camera: text with a
 * non-empty groupId query parameter is first sent to the group-scan endpoint, other text is
 * returned directly. Each path then ends in finishWithResult.
 */
package com.jalnovia.podium.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;
import com.jalnovia.podium.activity.LoginActivity;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.URLManager;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.utils.VibratorHelper;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫：相机预览帧交给 zxing 解码；社群二维码(带 groupId)提交社群扫描接口，扫描结果以 "result" 返回
 */
public class MipcaActivityCapture extends BaseTitleActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String RESULT = "result";
    private SurfaceView svPreview;
    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; the preview needs a surface, so onResume
     * opens the camera only then.
     */
    private boolean hasSurface = false;
    /**
     * Set after the first decode and never reset, so later frames return null and only one result
     * is handled.
     */
    private boolean handled = false;
    private Camera camera;
    private MultiFormatReader multiFormatReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_scan);
        setTitle("扫一扫");
        svPreview = (SurfaceView) findViewById(R.id.sv_capture_preview);
        surfaceHolder = svPreview.getHolder();
        surfaceHolder.addCallback(this);
        multiFormatReader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.CODE_128);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Decodes the text content of codes as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the surface may not exist yet; surfaceCreated opens the camera in
        // that case.
        if (hasSurface) {
            openCamera(surfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        // Closed before super.onPause so the camera is released while the activity is paused.
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Returns early when already open, so surfaceCreated and onResume can both call it.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview; the frame bytes given to onPreviewFrame stay in
            // sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a camera left partly set up by the failed step.
            closeCamera();
            ToastUtils.showToast(getApplicationContext(), "无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping and releasing so no more frames arrive for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    /**
     * 解码一帧 NV21 预览数据，解出内容时处理并返回，否则返回 null
     */
    public String decodeFrame(byte[] data, int width, int height) {
        if (handled) {
            return null;
        }
        // Uses the whole frame: an NV21 frame begins with its width * height luminance plane,
        // which is all the source reads.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        String text;
        try {
            text = multiFormatReader.decodeWithState(bitmap).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's state after every attempt, decoded or not.
            multiFormatReader.reset();
        }
        // Set before handleDecode so frames arriving while it runs are ignored.
        handled = true;
        handleDecode(text);
        return text;
    }

    private void handleDecode(String text) {
        closeCamera();
        VibratorHelper.Vibrate(this, 200);
        Uri uri = Uri.parse(text);
        // getQueryParameter throws for opaque URIs such as text with a scheme but no slash, so
        // only hierarchical ones are queried; plain text without a query yields null and is
        // returned as is.
        String groupId = uri.isHierarchical() ? uri.getQueryParameter("groupId") : null;
        if (TextUtils.isEmpty(groupId)) {
            finishWithResult(text);
        } else {
            String fromUserId = uri.getQueryParameter("fromUserId");
            // A missing fromUserId is sent as an empty string.
            groupScan(groupId, fromUserId == null ? "" : fromUserId, text);
        }
    }

    private void finishWithResult(String text) {
        Intent intent = new Intent();
        intent.putExtra(RESULT, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 社群扫描：加入二维码对应的社群
    private void groupScan(String groupId, String fromUserId, final String text) {
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());
        Map<String, String> parameter = RequestParameters.groupScan(access_token, groupId, fromUserId, userPhone, userId);
        new OkHttpRequest.Builder()
                .url(URLManager.GROUP_SCAN)
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<CommonResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常");
                        // A network failure still returns the scanned text to the caller.
                        finishWithResult(text);
                    }

                    @Override
                    public void onResponse(CommonResp resp) {
                        // For this status the stored user info is cleared and the login screen
                        // opened with the response message; either way the scanned text is
                        // returned.
                        if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(MipcaActivityCapture.this);
                            Intent intent = new Intent(MipcaActivityCapture.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                        finishWithResult(text);
                    }
                });
    }
}

/*
 * Reports each stage of an asynchronous image upload to callback.view's log methods. On success,
 * it uses the uploader to pull the image address out of the response body.
 */
package com.nf.health.app.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

class UploadImageHandler extends AsyncHttpResponseHandler {
    /**
     * Supplies the view that receives messages and the extractImageUrl parser.
     */
    final FileUploader callback;

    UploadImageHandler(FileUploader fileUploader) {
        this.callback = fileUploader;
    }

    @Override
    public void onStart() {
        super.onStart();
        callback.view.logInfo("uploadImage", null);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        callback.view.logError("uploadImage", null);
    }

    @Override
    public void onFailure(int statusCode, Throwable error, String content) {
        super.onFailure(statusCode, error, content);
        callback.view.logDebug("uploadImage", "图片上传失败");
    }

    /**
     * A null body or an empty extracted address gets the same failure message as onFailure.
     * Otherwise the address is logged.
     */
    @Override
    public void onSuccess(String content) {
        String imgUrl;
        if (null != content) {
            imgUrl = callback.extractImageUrl(content);
            if ("".equals(imgUrl)) {
                callback.view.logDebug("uploadImage", "图片上传失败");
                return;
            }
            callback.view.logVerbose("uploadImage", imgUrl);
            return;
        }
        callback.view.logDebug("uploadImage", "图片上传失败");
    }
}

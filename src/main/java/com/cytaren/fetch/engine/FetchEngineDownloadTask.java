/*
 * Downloads a URL into a local file on a background thread with OkHttp, reporting start, progress,
 * completion or failure to an optional callback. The constructor builds a client from FetchEngine,
 * creates the parent directory and deletes any existing target. The AsyncTask lifecycle then runs
 * in order: onPreExecute records the start time, doInBackground performs the blocking call and
 * hands the response to saveFile, and saveFile streams the body while publishing (bytes so far,
 * total) pairs. onProgressUpdate turns each pair into a percentage and an average speed.
 * onPostExecute reports onDone with the file or onFailure.
 */
package com.cytaren.fetch.engine;

import android.os.AsyncTask;

import com.cytaren.fetch.callback.FetchDownloadCallback;
import com.cytaren.utils.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FetchEngineDownloadTask extends AsyncTask<Void, Long, Boolean> {

    private final String url;

    private final OkHttpClient okHttpClient;

    private final File target;

    private final FetchDownloadCallback callback;

    /**
     * Start time in milliseconds, set in onPreExecute; onProgressUpdate divides bytes received by
     * the seconds elapsed since it to get an average speed.
     */
    private long previousTime;


    public FetchEngineDownloadTask(final String url,
                                   final File target, FetchDownloadCallback callback) {
        this.url = url;
        // 获取默认的Http请求client实例
        this.okHttpClient = FetchEngine.getInstance().newClientBuilder().build();
        this.callback = callback;
        this.target = target;

        // 在创建任务时，创建文件目录，同时删除原有的文件
        FileUtils.mkdirs(target.getParentFile());
        // The old file is removed when the task is constructed, not when it is executed.
        if (target.exists()) {
            target.delete();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        previousTime = System.currentTimeMillis();

        //开始下载
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        final Request request = new Request.Builder().url(url).build();
        boolean success = false;
        Response response;
        try {
            // execute() blocks, which is allowed here because doInBackground runs off the main
            // thread; a non-2xx response is closed and reported as failure.
            response = okHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            long total = response.body().contentLength();
            saveFile(response);
            // Succeeds when the server sent no length (contentLength is -1) or the written length
            // matches it; e.g. total 5000 with 4096 bytes written gives false. Any exception
            // leaves success false, which leads to onFailure.
            success = total < 0 || total == target.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        //正在下载,更新进度
        if (callback != null && values != null && values.length >= 2) {
            // Example: values (512, 2048) gives 512 * 100 / 2048 = 25; an unknown total of -1
            // gives 0.
            int progress = values[1] > 0 ? (int) (values[0] * 100.0f / values[1]) : 0;


            long currentTime = System.currentTimeMillis();
            // Integer division truncates, so under one second gives 0, which is raised to 1 to
            // avoid dividing by zero; 4096 bytes after 300 ms reports 4096 bytes per second.
            long seconds = (currentTime - previousTime) / 1000;

            if (seconds == 0) {
                seconds++;
            }

            long speed = values[0] / seconds;

            callback.onProgress(progress, speed);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            //下载完成
            if (callback != null) {
                callback.onDone(target);
            }
        } else {
            //下载失败
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * @param response 网络响应体
     * @return 返回文件路径，失败时抛出异常
     */
    public String saveFile(Response response) throws IOException {
        // Throws IOException to doInBackground, which treats it as failure; both streams are
        // closed in the finally block.
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = response.body().byteStream();
            long total = response.body().contentLength();
            // 创建文件所在的目录
            FileUtils.mkdirs(target.getParentFile());
            fos = new FileOutputStream(target);
            long sum = 0;
            int len;
            byte[] buf = new byte[2048];
            while ((len = inputStream.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                //如果进度回调不为空的话,那么更新进度
                if (callback != null) {
                    // Publishes cumulative bytes and the total, which is -1 when the length is
                    // unknown.
                    publishProgress(sum, total);
                }
            }
            fos.flush();
            return target.getAbsolutePath();
        } finally {
            // Each stream is closed in its own try so a failure closing the input still lets the
            // output be closed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}

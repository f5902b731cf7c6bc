/*
 * Fetches one file over HTTP on a new thread and streams it into a public Downloads subfolder. The
 * result is reported back on the main thread: the listener receives the file name on success, and
 * a toast shows otherwise. The file name is the URL's last path segment, worked out in the
 * constructor before the thread starts.
 */
package com.zalririx.khaturepair.helper;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL in the background into Downloads/Khatu Repair, then calls download(fileName)
 * on the main thread. Constructing it starts the download.
 */
public class DownloadTask {

    private static final String TAG = "DownloadTask";
    private Context context;
    private String downloadUrl;
    private String downloadFileName;
    private downloadComplete listener;

    public DownloadTask(Context context, String downloadUrl, downloadComplete listener) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
        // Text after the last '/', so "a/b/bill.pdf" gives "bill.pdf". Without any '/',
        // lastIndexOf returns -1 and the whole URL becomes the name.
        this.downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = downloadFile();
                // Posts to the main looper because the toast and the listener's UI work must not
                // run on the download thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            DownloadTask.this.listener.download(downloadFileName);
                        } else {
                            Toast.makeText(DownloadTask.this.context, "Download failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private boolean downloadFile() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.connect();
            // Any code other than 200, including other 2xx codes, counts as failure and writes no
            // file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Server returned HTTP " + connection.getResponseCode());
                return false;
            }
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Khatu Repair");
            // The result is ignored. If the folder cannot be created, the FileOutputStream below
            // throws and the download is reported as failed.
            folder.mkdirs();
            File outputFile = new File(folder, downloadFileName);
            InputStream is = connection.getInputStream();
            // An existing file with the same name in the folder is overwritten.
            FileOutputStream fos = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Download error: " + e.getMessage());
            return false;
        } finally {
            // Runs on every return path, success or failure, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Called on the main thread with the bare file name, not the full path.
     */
    public interface downloadComplete {
        void download(String fileName);
    }
}

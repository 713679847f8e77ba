/*
 * Downloads a URL to a file on a background AsyncTask and reports the outcome to an IhttpCaller on
 * the main thread. download returns at once. onPostExecute then calls OnComplete with the caller's
 * type on success, or with HWebView.NETERROR when the status isn't 200 or an IOException occurs.
 * Progress is computed as a whole percentage and published, but nothing shows it.
 */
package android.com.hwebview.http;

import android.com.hwebview.hwebview.HWebView;
import android.com.hwebview.iface.IhttpCaller;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HttpRep {
    IhttpCaller iCaller;

    public HttpRep(IhttpCaller iCaller) {
        this.iCaller = iCaller;
    }

    /**
     * downLoadType is handed back unchanged on success, so the caller can tell which download
     * finished; HWebView uses SITECONFLG and ZIP.
     */
    public <T> void download(final int downLoadType, final String url, final String storagePath) {
        AsyncTask<Integer, Integer, Integer> task = new AsyncTask<Integer, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Integer... integers) {
                try {
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = new DefaultHttpClient().execute(httpGet);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    // A non-200 status returns before storagePath is opened, so any file already
                    // there is left as it was.
                    if (statusCode != HttpStatus.SC_OK)
                        return -1;
                    long fileSize = httpResponse.getEntity().getContentLength();  //长度未知(如chunked)时为-1, 不报进度
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    // Opening the stream truncates any file already at storagePath.
                    OutputStream outputStream = new FileOutputStream(storagePath);
                    int downLoadProgress = 0;
                    long currentProgress = 0;
                    int readedLength = 0;
                    byte[] bytes = new byte[1024];
                    while ((readedLength = inputStream.read(bytes, 0, bytes.length)) != -1) {
                        currentProgress += readedLength;
                        // A percentage is published only when it rises. With fileSize 2048, the
                        // first 1024-byte read gives 50 and the second gives 100. With fileSize -1
                        // the quotient is negative and never exceeds 0.
                        if ((currentProgress * 100 / fileSize) > downLoadProgress) {
                            downLoadProgress = (int) (currentProgress * 100 / fileSize);
                            publishProgress(downLoadProgress);
                        }
                        outputStream.write(bytes, 0, readedLength);
                    }
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // 1 is the only success code; onPostExecute treats any other value as a
                    // network error.
                    return 1;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return -1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (integer != 1)
                    iCaller.OnComplete(HWebView.NETERROR);
                else
                    iCaller.OnComplete(downLoadType);
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                //只给出进度  没有UI展示
            }
        };
        Integer[] integers = new Integer[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(integers);
        } else {
            // Runs through NBSAsyncTaskInstrumentation.execute with an empty argument array, which
            // doInBackground never reads.
            NBSAsyncTaskInstrumentation.execute(task, integers);
        }
    }
}

/*
 * Uploads a photo as a multipart form POST and delivers the server's reply through an RxJava
 * Observable. Nothing runs until subscription. Each subscriber then triggers its own decode,
 * downscale, JPEG encode and HTTP request, all synchronously on the subscribing thread. The full
 * JPEG is built in memory before the connection opens. A 200 reply arrives as one onNext carrying
 * the body text, followed by onCompleted; any failure ends the stream with onError.
 */
package app.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.di.ServerAddress;

import rx.Observable;
import rx.Subscriber;

public class ImageUploader {
    /**
     * Filtering is enabled, so the downscaled image is smoothed rather than sampled by nearest
     * pixel.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
        return scaledBitmap;
    }

    // Scales the image to at most 500 px wide and posts it as a multipart JPEG; emits the response body on HTTP 200.
    public Observable<String> uploadImage(String colKey, File file) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> singleSubscriber) {
                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                int maxWidth = 500;
                // Images narrower than 500 px keep their width, so a picture is never enlarged.
                if (bmp.getWidth() < 500) maxWidth = bmp.getWidth();
                int newWidth = maxWidth;
                // The height keeps the aspect ratio, and multiplying before dividing limits
                // integer truncation: 1000x750 becomes 500x375, while 320x480 stays 320x480.
                int newHeight = maxWidth * bmp.getHeight() / bmp.getWidth();

                Bitmap scaledBitmap = scaleBitmap(bmp, newWidth, newHeight);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, and the whole encoded image is held in
                // memory before it is sent.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                byte[] byteArray = bytes.toByteArray();

                String fileName = "product.jpg";
                String attachmentName = "file";
                String lineEnd = "\r\n";
                String twoHyphens = "--";
                // The boundary must match across the Content-Type header, the opening delimiter
                // and the closing delimiter.
                String boundary = "*****";

                try {
                    URL url = new URL(ServerAddress.apply("https://inventory.example/InventoryService.svc/UploadImage/" + colKey));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");

                    conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    DataOutputStream request = new DataOutputStream(conn.getOutputStream());

                    request.writeBytes(twoHyphens + boundary + lineEnd);
                    request.writeBytes("Content-Disposition: form-data; name=\"" + attachmentName + "\";filename=\"" + fileName + "\"" + lineEnd);
                    request.writeBytes("Content-Type: image/jpg");
                    request.writeBytes(lineEnd);
                    request.writeBytes(lineEnd);
                    request.write(byteArray);
                    request.writeBytes(lineEnd);
                    request.writeBytes(lineEnd);

                    // The closing delimiter is the boundary with two hyphens on each side, which
                    // ends the multipart body.
                    request.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                    request.flush();
                    request.close();

                    conn.connect();

                    int respCode = conn.getResponseCode();

                    // Any other status code is an error for the subscriber.
                    if (respCode == HttpURLConnection.HTTP_OK) {

                        InputStream in = new BufferedInputStream(conn.getInputStream());
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder result = new StringBuilder();
                        String line;
                        // Each line gets a newline appended, so the emitted text ends with a
                        // newline even when the body did not.
                        while ((line = reader.readLine()) != null) {
                            result.append(line).append("\n");
                        }
                        reader.close();
                        String respStr = result.toString();
                        conn.disconnect();

                        singleSubscriber.onNext(respStr);
                        singleSubscriber.onCompleted();
                    } else {
                        singleSubscriber.onError(new IOException("HTTP " + respCode));
                    }
                } catch (IOException ex) {
                    // Failures while opening, writing or reading the connection reach the
                    // subscriber through onError instead of being thrown.
                    singleSubscriber.onError(ex);
                }
            }

        });
    }
}

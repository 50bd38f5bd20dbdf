/*
 * Static helpers that share one dialog. init builds a non-cancelable progress SweetAlertDialog for
 * an activity, and show and hide act on that instance, so show does nothing until init has run.
 * showImageFromUrl downloads and decodes a bitmap on a new thread and posts it to the main looper.
 * The two reply arrays are plain static data for callers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The loading dialog, picture loading and the chat replies.
 */
public class LoadingHelper {
    /**
     * Holds one dialog at a time; a later init replaces it, and hide then reaches only the newest
     * one.
     */
    public static SweetAlertDialog loadingDialog;

    public static String[] englishReplies = new String[]{"Hi", "Hello dear", "How are you?", "Where are you from?",
            "What are you doing?", "Nice to meet you"};
    public static String[] hindiReplies = new String[]{"Kaise ho?", "Kya kar rahe ho?", "Aap kahan se ho?",
            "Mujhe bhi achha laga", "Haan bolo"};

    public static void init(Activity activity) {
        loadingDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText("Loading...");
        // Not cancelable, so the back key doesn't close it; only hide() does.
        loadingDialog.setCancelable(false);
    }

    public static void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public static void hide() {
        // isShowing keeps hide from dismissing a dialog that was never shown or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void showDrawable(Context context, ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void showImageFromUrl(Context context, final ImageView imageView, final String url) {
        // A new thread on each call, with no way to cancel it. Network I/O isn't allowed on the
        // main thread, which is why the stream is opened here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for undecodable data, and that null is still
                    // posted, which clears the image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Views may only be changed on the main thread, hence the post to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Bad URLs and I/O errors are only printed; the image stays as it was.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

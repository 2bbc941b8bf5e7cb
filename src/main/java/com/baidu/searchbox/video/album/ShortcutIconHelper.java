/*
 * Turns a JSON shortcut description into a launcher shortcut whose icon is a rounded copy of a
 * downloaded poster. createShortcutFromJson reads the fields and passes them to
 * requestShortcutIcon, which starts an asynchronous Fresco fetch. The ShortcutImageSubscriber it
 * registers later calls toRoundedBitmap and adds the shortcut, so callers get no result or error
 * back.
 */
package com.baidu.searchbox.video.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShortcutIconHelper {

    public static void createShortcutFromJson(Context context, String jsonStr) {
        try {
            // getString throws when any of the three keys is missing or null, so a partial object
            // ends in the catch and no fetch is started.
            final JSONObject jsonObject = new JSONObject(jsonStr);
            final String posterUrl = jsonObject.getString("poster_url");
            final String title = jsonObject.getString("title");
            final String command = jsonObject.getString("command");
            requestShortcutIcon(context, posterUrl, title, command);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void requestShortcutIcon(final Context context,
                                     final String posterUrl,
                                     final String name,
                                     final String command) {
        final ImageRequest imageRequest = ImageRequest.fromUri(posterUrl);
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // The subscriber runs on the UI thread, immediately if the fetch completes there and
        // otherwise posted to it.
        dataSource.subscribe(new ShortcutImageSubscriber(command, context, name), UiThreadImmediateExecutorService.getInstance());
    }

    protected static Bitmap toRoundedBitmap(Bitmap bitmap) {
        // The output is width by width pixels, so for a 200x300 poster only the top 200x200 square
        // is kept.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getWidth());
        final RectF rectF = new RectF(rect);
        final Paint paint = new Paint();

        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, 25, 25, paint);
        // With SRC_IN, the next draw keeps source pixels only where the black rounded rectangle
        // (corner radius 25 px) is opaque, so the corners become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

}

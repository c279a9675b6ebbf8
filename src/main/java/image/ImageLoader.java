package image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.pdf.reader.PdfReaderControl;

/**
 * Loads a player's cover image into its view, showing the background colour until the image is
 * there (and in its place when there is no image).
 */
public class ImageLoader {
  public static void load(Context context, String imageUrl, ImageView view, int backgroundColor, PdfReaderControl application) {
    ColorDrawable placeholder = new ColorDrawable(backgroundColor);
    if (TextUtils.isEmpty(imageUrl)) {
      view.setImageDrawable(placeholder);
      return;
    }
    Glide.with(context).load(imageUrl).placeholder(placeholder).error(placeholder).into(view);
  }
}

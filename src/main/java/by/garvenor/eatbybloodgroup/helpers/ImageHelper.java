/*
 * Scales a bitmap drawable resource to an exact width and height in pixels and returns it as a new
 * drawable.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageHelper {

    public Drawable resize(Context context, int id, int  widthInt, int heightInt){
        // The cast requires a bitmap resource; other drawable types throw ClassCastException.
        Bitmap b = ((BitmapDrawable)context.getResources().getDrawable(id)).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, widthInt, heightInt, false);
        return new BitmapDrawable(context.getResources(), bitmapResized);
    }

}

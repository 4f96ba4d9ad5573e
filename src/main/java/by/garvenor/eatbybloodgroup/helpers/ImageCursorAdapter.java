/*
 * Cursor adapter for rows with two text lines and an optional thumbnail. newView inflates the
 * layout and stores a ViewHolder in the view's tag, and bindView reads it back, so bindView relies
 * on views made by newView. Columns are read by index: 1 for the first line, 2 for the second, and
 * 3 for an image URL prefix. The pixel size is appended to that prefix before Picasso loads the
 * image.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import by.garvenor.eatbybloodgroup.R;

import com.squareup.picasso.Picasso;

public class ImageCursorAdapter extends SimpleCursorAdapter {

    private Context context;
    private int layout;
    private LayoutInflater mLayoutInflater;
    /**
     * One helper shared by all rows, used to scale the placeholder drawable.
     */
    private ImageHelper mHelper = new ImageHelper();

    public ImageCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.context=context;
        this.layout=layout;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = mLayoutInflater.inflate(layout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // get references to child views
        ViewHolder holder = (ViewHolder) view.getTag();

        // A null second line is shown as empty text, so a reused row does not keep the previous
        // row's text.
        if (cursor.getString(2)!=null && cursor.getString(2)!="")
            holder.secondLine.setText(cursor.getString(2));
        else
            holder.secondLine.setText("");

        holder.firstLine.setText(cursor.getString(1));


        // Only layouts that contain the icon view load an image.
        if (holder.image!=null){
            // Converts 70 density-independent pixels to device pixels. At density 2.0 this gives
            // 140, so the URL ends in "140_140.jpg" and the placeholder is scaled to 140 by 140.
            int size = MenuHelpers.getFixedPixel(this.context,70);
            TrackerHelper.Log("URL",cursor.getString(3)+size+"_"+size+".jpg");
            Picasso.with(this.context) // this refers to the current Context
                    .load(cursor.getString(3) + size + "_" + size + ".jpg") // the URL to load
                    .placeholder(mHelper.resize(context, R.drawable.ic_placeholder_r, size,size)) // the placeholder
                    .into(holder.image); // the ImageView to load into
        }
    }

    private class ViewHolder {

        TextView firstLine;
        TextView secondLine;
        ImageView image;

        ViewHolder(View view) {
            this.firstLine = (TextView) view.findViewById(R.id.firstLine);
            this.secondLine = (TextView) view.findViewById(R.id.secondLine);
            this.image = (ImageView) view.findViewById(R.id.icon);
        }
    }

}

package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.getstream.photoview.PhotoViewAttacher;

/**
 * STAND-IN: the zoomable image view under the name the app imports, which no registry here
 * serves. The served fork io.getstream:photoview does the work: its PhotoView is final, so this
 * view hands its touches to the fork's PhotoViewAttacher.
 */
public class PhotoView extends AppCompatImageView {

    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        attacher = new PhotoViewAttacher(this);
        // Later setScaleType calls skip the attacher, unlike the library view.
        super.setScaleType(ScaleType.MATRIX);
    }

    /**
     * A tap reaches the listener through the attacher, which tells it from zoom gestures.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        attacher.setOnClickListener(l);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // the super constructor may set a drawable before the attacher exists
        if (attacher != null) attacher.update();
    }
}

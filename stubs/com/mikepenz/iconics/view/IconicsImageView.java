// Stand-in for iconics-views' IconicsImageView (not served at 5.x): an ImageView that shows an IconicsDrawable.
package com.mikepenz.iconics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mikepenz.iconics.IconicsDrawable;

public class IconicsImageView extends ImageView {
    /**
     * The layout's iiv_ icon attributes are not read, unlike the library's view.
     */
    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(IconicsDrawable icon) {
        setImageDrawable(icon);
    }
}

/*
 * Draws a divider under each visible RecyclerView row except the row holding the adapter's final
 * item, so the list has no trailing line.
 */
package com.calviro.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class NoLastDividerDecoration extends DividerItemDecoration {
    public NoLastDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = getDrawable();
        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Uses the adapter position rather than the child index, so the last item is found
            // correctly after scrolling. With 5 items, only position 4 is skipped.
            int position = parent.getChildAdapterPosition(child);
            if (position != itemCount - 1) {
                // The divider of this row only, under it across the list's width.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }
}

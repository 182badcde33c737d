// Stand-in for the TwoWayGridView library (an outside grid view that no registry serves): a plain GridView.
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid view that takes its adapter through GridView.setAdapter. */
public class TwoWayGridView extends GridView {
    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

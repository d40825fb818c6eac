// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which no registry serves: only the members this app calls.
// setTags / setOnTagClickListener / getTagCount are this stand-in's own small tag API.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A FlowLayout of text tags, one TextView per tag.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tags shown. */
    public void setTags(List<String> tags) {
        removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setPadding(padding, padding / 2, padding, padding / 2);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(v, position);
                    }
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public int getTagCount() {
        return getChildCount();
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }
}

// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

/**
 * One banner page: a(Context) makes its view, a(Context, int, T) shows the item at that position.
 */
public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}

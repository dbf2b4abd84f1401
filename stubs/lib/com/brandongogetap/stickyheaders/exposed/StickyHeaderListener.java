// Stand-in for brandongogetap StickyHeaders (com.brandongogetap.stickyheaders, not served): told when a header starts or stops sticking at the top.
package com.brandongogetap.stickyheaders.exposed;

import android.view.View;

public interface StickyHeaderListener {
    void headerAttached(View headerView, int adapterPosition);

    void headerDetached(View headerView, int adapterPosition);
}

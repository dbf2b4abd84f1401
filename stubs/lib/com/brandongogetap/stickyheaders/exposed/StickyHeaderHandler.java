// Stand-in for brandongogetap StickyHeaders (com.brandongogetap.stickyheaders, not served): gives the layout manager the adapter's items, to find the headers among them.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}

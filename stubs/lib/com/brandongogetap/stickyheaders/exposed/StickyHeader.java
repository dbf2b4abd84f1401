// Stand-in for brandongogetap StickyHeaders (com.brandongogetap.stickyheaders, not served): marks an adapter item that is a section header.
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}

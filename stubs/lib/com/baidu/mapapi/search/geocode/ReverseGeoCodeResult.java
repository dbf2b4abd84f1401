// Stand-in for the Baidu map SDK (com.baidu.mapapi, which no registry serves): a coordinate looked up as an address (never answered here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}

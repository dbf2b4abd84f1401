// Stand-in for the Baidu map SDK (com.baidu.mapapi, which no registry serves): a point of interest on the map (never clicked here).
package com.baidu.mapapi.map;

public class MapPoi {
}

// Stand-in for the com.azu.bitmapworker image loader (no published artifact): a display config
// (all settings are in BitmapConfig); the one the app extends and its caches are keyed with.
package com.azu.bitmapworker.core;

public class DisplayConfig extends BitmapDisplayConfig {
}

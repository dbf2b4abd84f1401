// Stand-in for the com.azu.bitmapworker image loader (no published artifact): a display config
// (all settings are in BitmapConfig).
package com.azu.bitmapworker.core;

public class ImageLoadConfig extends DisplayConfig {
}

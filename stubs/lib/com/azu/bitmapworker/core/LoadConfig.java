// Stand-in for the com.azu.bitmapworker image loader (no published artifact): a display config
// (all settings are in BitmapConfig); one kind of ImageLoadConfig, so either name holds it.
package com.azu.bitmapworker.core;

public class LoadConfig extends ImageLoadConfig {
}

package org.elroren.photo.callback;

import org.elroren.photo.AvatarSelector4Fragment;

/**
 * Receives the picture a photo selector produced (the user centre's avatar pick), as a bitmap.
 */
public interface BitmapResultCallback extends AvatarSelector4Fragment.OnResultListener {
}

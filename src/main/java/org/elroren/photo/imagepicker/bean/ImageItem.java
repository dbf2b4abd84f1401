package org.elroren.photo.imagepicker.bean;

import java.io.Serializable;

/**
 * 选图时的一张图：地址（本地路径或网址）、宽高、格式，以及是否被选中。
 */
public class ImageItem implements Serializable {

    public enum ImageType {
        JPEG,
        PNG,
        GIF
    }

    public String urlPath;
    public int width;
    public int height;
    public ImageType imgType;
    public boolean isSelected;

    /** The same picture when the address is the same: the pickers make a new item for a picture on each bind. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && java.util.Objects.equals(urlPath, ((ImageItem) o).urlPath);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(urlPath);
    }
}

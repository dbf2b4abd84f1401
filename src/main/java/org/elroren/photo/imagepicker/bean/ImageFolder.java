package org.elroren.photo.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One folder (album) of pickable images: its name and its images.
 */
public class ImageFolder implements Serializable {
    public String name;
    public ArrayList<ImageItem> images;
}

package org.elroren.photo.multiply;

import java.io.Serializable;

public class Image implements Serializable {

    public String mURIPath;
    public boolean mSelected = false;

}

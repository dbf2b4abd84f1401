/*
 * Turns an image configuration into a download address. Four URL templates, one per ImageScheme,
 * are read from the "shared" preferences with built-in defaults. getDownloadUrl picks the template
 * for the configuration's scheme and fills in the file name, width and height. getInstance builds
 * a new catcher on every call, so each one rereads the preferences.
 */
package com.fendanex.acorn.widget.image.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fendanex.acorn.MLApplication;

public class AcronImageUrlCatcher implements IImageUrlCatch {
  private static AcronImageUrlCatcher mInstance;
  private String imageUrlScheme;
  private String imageAlignWidthUrlScheme;
  private String imageThumbnailUrlScheme;
  private String imageFitUrlScheme;

  public static AcronImageUrlCatcher getInstance() {

    return new AcronImageUrlCatcher(MLApplication.getInstance());
  }

  private AcronImageUrlCatcher(Context context) {
    // Each preference key overrides one template; any key missing from the preferences falls back
    // to the default given beside it.
    SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
    imageUrlScheme = sp.getString("ImageServerUrl", "http://img.photohost.example/{fileName}?imageView2/1/w/{width}/h/{height}/q/80/format/jpg");
    imageAlignWidthUrlScheme=sp.getString("ImageAlignWidthUrl","http://img.photohost.example/{fileName}?imageView2/2/w/{width}/q/80/format/jpg");
    imageThumbnailUrlScheme=sp.getString("ImageCompressUrl","http://img.photohost.example/{fileName}?imageMogr2/thumbnail/{width}x{height}>");
    imageFitUrlScheme=sp.getString("ImageFitXYUrl","http://img.photohost.example/{fileName}?imageMogr2/thumbnail/{width}x{height}!");
  }


  public String getImageUrlScheme() {
    return imageUrlScheme;
  }

  public void setImageUrlScheme(String imageUrlScheme) {
    this.imageUrlScheme = imageUrlScheme;
  }

  @Override
  public String getDownloadUrl(AcronImageConfiguration configuration) {
    // An image the server gives by its address is loaded from there (as the bitmap workers load
    // it); only an image file name goes into the image server's template.
    if (configuration.getImgId() != null && configuration.getImgId().startsWith("http")) {
      return configuration.getImgId();
    }
    String downloadUrl = null;
    // A null scheme would throw NullPointerException here, because Java switches on enums
    // dereference the value.
    switch (configuration.getScheme()){

      case THUMBNAIL_ALL:
        downloadUrl=imageThumbnailUrlScheme;
        break;
      case ALIGN_WIDTH:
        downloadUrl=imageAlignWidthUrlScheme;
        break;
      case FIT_XY:
        downloadUrl = imageFitUrlScheme;
        break;
      case CROP_CENTER:
        downloadUrl = imageUrlScheme;
        break;
    }

    if (downloadUrl != null && !TextUtils.isEmpty(configuration.getImgId())) {

      downloadUrl = downloadUrl.replace("{fileName}", configuration.getImgId());

      int width;
      int height;

      // A width or height of 0 counts as unset and becomes 4096. For example, getWithWConfig(id,
      // 300) leaves height at 0, so the ALIGN_WIDTH template gets width 300 and height 4096.
      if(configuration.getWidth()==0) {
        width=4096;
      } else {
        width = configuration.getWidth();
      }

      if (configuration.getHeight()==0) {
        height=4096;
      }else{
        height = configuration.getHeight();
      }

      // String.replace fills every occurrence of a placeholder; a template that lacks one is
      // simply left as it is.
      downloadUrl = downloadUrl.replace("{width}", width + "");
      downloadUrl = downloadUrl.replace("{height}", height + "");

    }

    return downloadUrl;
  }

}

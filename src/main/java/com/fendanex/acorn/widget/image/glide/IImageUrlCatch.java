/*
 * Declares how image download addresses are produced from an AcronImageConfiguration, which holds
 * a width, a height, an ImageScheme and an image id. Configurations are built through a chained
 * Builder, or through static factory methods that preset common size and scheme pairs.
 * Implementations such as AcronImageUrlCatcher choose a URL template by scheme and fill in the id
 * and size.
 */
package com.fendanex.acorn.widget.image.glide;

import android.content.Context;

import com.fendanex.acorn.MLApplication;

/**
 * 图片的url地址生成和保持策略
 *
 * 所有图片的相关策略配置放在这里
 */
public interface IImageUrlCatch {

  public String getDownloadUrl(AcronImageConfiguration configuration);

  /**
   * Has no setters, so its values cannot change once build has run.
   */
  static class AcronImageConfiguration{

      private int mWidth = 0;
      private int mHeight = 0;
      /**
       * These initial values are always overwritten by the constructor, so the Builder's defaults
       * are what apply: size 0, scheme CROP_CENTER and a null id.
       */
      private ImageScheme mScheme = ImageScheme.CROP_CENTER;
      private String mImgId ;


      /**
       * Copies the builder's current values, so changing the builder afterwards does not affect
       * configurations already built.
       */
      AcronImageConfiguration(Builder builder){
        mWidth = builder.width;
        mHeight = builder.height;
        mScheme = builder.scheme;
        mImgId = builder.imgId;
      }

      public int getWidth() {
        return mWidth;
      }

      public int getHeight() {
        return mHeight;
      }
      public String getImgId(){
        return mImgId;
    }
    public ImageScheme getScheme() {
      return mScheme;
    }


    public static AcronImageConfiguration.Builder builder() {
      return new AcronImageConfiguration.Builder();
    }


    /**
     * Each setter returns this so calls can be chained; each build call creates a separate
     * configuration.
     */
    public static final class Builder {
      private int width;
      private int height;
      private ImageScheme scheme = ImageScheme.CROP_CENTER;
      private String imgId;

      public Builder() {
      }


      public AcronImageConfiguration build() {
        return new AcronImageConfiguration(this);
      }

      public AcronImageConfiguration.Builder width(int width) {
        this.width = width;
        return this;
      }

      public AcronImageConfiguration.Builder height(int height) {
        this.height = height;
        return this;
      }

      /**
       * Stores whatever it is given, null included; getDownloadUrl then fails on that null in its
       * switch.
       */
      public AcronImageConfiguration.Builder scheme(ImageScheme scheme) {
        this.scheme = scheme;
        return this;
      }
      public AcronImageConfiguration.Builder imageId(String imgId) {
        this.imgId = imgId;
        return this;
      }
    }

    /**
     * 默认初始的配置
     */
    public static AcronImageConfiguration getDefaultConfig(Context context,String imageId){
      // Asks for a thumbnail bounded by 4096 on each side.
      return new AcronImageConfiguration.Builder().width(4096).height(4096).scheme(ImageScheme
          .THUMBNAIL_ALL).imageId(imageId).build();
    }

    public static AcronImageConfiguration getScreenWidthConfig(Context context,String imageId){
      // Reads the screen size from static fields on MLApplication, so it reflects whatever values
      // those fields hold when this is called.
      int height = MLApplication.screenHeight;
      int width = MLApplication.screenWidth;
      return new AcronImageConfiguration.Builder().width(width).height(height).scheme(ImageScheme.ALIGN_WIDTH).imageId(imageId).build();
    }
    public static AcronImageConfiguration getWithWConfig(String imageId,int width){
      // Height is left at 0, which AcronImageUrlCatcher turns into 4096.
      return new AcronImageConfiguration.Builder().width(width).scheme(ImageScheme.ALIGN_WIDTH).imageId(imageId).build();
    }

    public static AcronImageConfiguration getWithWGConfig(String imageId,int width,int height){
      return new AcronImageConfiguration.Builder().width(width).height(height).scheme(ImageScheme.ALIGN_WIDTH).imageId(imageId)
          .build();
    }
    public static AcronImageConfiguration getThumbConfig(String imageId,int width,int height){
      // FIT_XY picks the template that scales the image to exactly the requested width and height.
      return new AcronImageConfiguration.Builder().width(width).height(height).imageId(imageId).scheme(ImageScheme.FIT_XY).build();
    }

    public static AcronImageConfiguration geCustomerConfiguration(String imageId,int width,int height,ImageScheme
        scheme){
      return new AcronImageConfiguration.Builder().width(width).height(height).scheme(scheme).imageId(imageId).build();
    }
  }

  /**
   * AcronImageUrlCatcher maps each of these four values to its own URL template.
   */
  static enum ImageScheme {
      THUMBNAIL_ALL,
      CROP_CENTER,
      ALIGN_WIDTH,
      FIT_XY
  }
}

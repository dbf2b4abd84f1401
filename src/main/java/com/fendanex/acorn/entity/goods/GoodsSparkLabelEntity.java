/*
 * Copies one product label on an item image: id, name, brand, price, the point it marks on the
 * image and which side of that point the label is drawn.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkLabel;

import java.io.Serializable;

/**
 * 好物图上的一个标签：位置以图宽/高的千分比给出，showAtleft 表示标签画在点的左边。
 */
public class GoodsSparkLabelEntity implements Serializable {

    private long id;
    private String name;
    private String brand;
    private int price;
    /**
     * Filled from the thrift ImgXPosition and ImgYPosition fields; per the class comment these are
     * thousandths of the image width and height, so 500 and 250 place the point at the horizontal
     * middle and a quarter of the way down.
     */
    private int imgXPermillage;
    private int imgYPermillage;
    private boolean showAtleft;

    public GoodsSparkLabelEntity(GoodsSparkLabel label) {
        this.id = label.getId();
        this.name = label.getName();
        this.brand = label.getBrand();
        this.price = label.getPrice();
        this.imgXPermillage = label.getImgXPosition();
        this.imgYPermillage = label.getImgYPosition();
        this.showAtleft = label.isShowAtleft();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public int getPrice() {
        return price;
    }

    public int getImgXPermillage() {
        return imgXPermillage;
    }

    public int getImgYPermillage() {
        return imgYPermillage;
    }

    public boolean isShowAtleft() {
        return showAtleft;
    }
}

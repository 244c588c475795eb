/*
 * A product priced in coins, with display texts and images, exchange settings and a list of detail
 * images, that can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order, strings and ints mixed, with the image
 * list last. Both must change together, or values land in the wrong fields.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductEntity implements Parcelable {
    /**
     * 轮播图
     */
    private String carouselImg;
    /**
     * 文字描述
     */
    private String describe;
    /**
     * 详情链接
     */
    private String detailUrl;
    /**
     * 套餐兑换天数
     */
    private int exchange;
    /**
     * 兑换方式 0邮寄 1 js兑换  0实物  1虚拟
     */
    private int exchangeMode;
    /**
     * 兑换次数  虚拟
     */
    private int exchangeTimes; //不限制时为-1
    /**
     * 兑换类型 0青属性 1灰属性 2黑屏 3半屏 4audio
     */
    private int exchangeType;
    /**
     * id
     */
    private String id;
    /**
     * 图片  实物
     */
    private String listImage;
    /**
     * 名称
     */
    private String name;
    /**
     * 价格  金币
     */
    private int price;
    /**
     * 规格
     */
    private String regulation;
    /**
     * 商品类型 0在线观影礼包 1阳光代金券
     */
    private int type;

    /**
     * 商品详情图片集
     */
    private List<String> detailImageList;


    public String getCarouselImg() {
        return carouselImg;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Returns the stored list object itself, so changes made through it also change this entity.
     */
    public List<String> getDetailImageList() {
        return detailImageList;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getExchange() {
        return exchange;
    }

    public int getExchangeMode() {
        return exchangeMode;
    }

    public int getExchangeTimes() {
        return exchangeTimes;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public String getId() {
        return id;
    }

    public String getListImage() {
        return listImage;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getRegulation() {
        return regulation;
    }

    public int getType() {
        return type;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDetailImageList(List<String> detailImageList) {
        this.detailImageList = detailImageList;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public void setExchangeMode(int exchangeMode) {
        this.exchangeMode = exchangeMode;
    }

    public void setExchangeTimes(int exchangeTimes) {
        this.exchangeTimes = exchangeTimes;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRegulation(String regulation) {
        this.regulation = regulation;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every int at 0 and every reference null, detailImageList included.
     */
    public ProductEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, four ints, three strings,
     * one int, one string, one int, then the list. Swapping exchange and exchangeMode here alone
     * would give each field the other's value.
     */
    protected ProductEntity(Parcel in) {
        carouselImg = in.readString();
        describe = in.readString();
        detailUrl = in.readString();
        exchange = in.readInt();
        exchangeMode = in.readInt();
        exchangeTimes = in.readInt();
        exchangeType = in.readInt();
        id = in.readString();
        listImage = in.readString();
        name = in.readString();
        price = in.readInt();
        regulation = in.readString();
        type = in.readInt();
        // Pairs with writeStringList; a null list written there comes back as null here.
        detailImageList = in.createStringArrayList();
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<ProductEntity> CREATOR = new Creator<ProductEntity>() {
        @Override
        public ProductEntity createFromParcel(Parcel in) {
            return new ProductEntity(in);
        }

        @Override
        public ProductEntity[] newArray(int size) {
            return new ProductEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carouselImg);
        dest.writeString(describe);
        dest.writeString(detailUrl);
        dest.writeInt(exchange);
        dest.writeInt(exchangeMode);
        // Sent as a plain int, so the -1 that the field marks as no limit survives the round trip.
        dest.writeInt(exchangeTimes);
        dest.writeInt(exchangeType);
        dest.writeString(id);
        dest.writeString(listImage);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeString(regulation);
        dest.writeInt(type);
        // Written last, so it must also be read last in the Parcel constructor.
        dest.writeStringList(detailImageList);
    }
}

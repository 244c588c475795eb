/*
 * Holds one record's detail as plain fields and lets Android pass it between components as a
 * Parcel. writeToParcel flattens the fields in a fixed sequence, and CREATOR rebuilds an object by
 * calling the Parcel constructor, which reads them back in that same sequence. The getters and
 * setters only read or replace single fields and play no part in that round trip. Any field that
 * is added or reordered has to change on both sides together.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordDetailEntity implements Parcelable {

    private String account;
    private String addressDetail;
    private String area;
    private String city;
    private String createTime;
    /**
     * exchangeMode, price and type are the only int fields. They stay 0 until a setter is called,
     * and they travel with writeInt/readInt rather than as strings.
     */
    private int exchangeMode;
    private String id;
    private String listImage;
    private String name;
    private String orderNo;
    private String password;
    private String phone;
    private int price;
    private String province;
    private int type;
    private String username;
    private String zipCode;
    private String detailUrl;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. For example, the sixth read is readInt for exchangeMode because the sixth write
     * is writeInt(exchangeMode). Moving a line on only one side makes every later value land in
     * the wrong field. Since this is the only constructor and it is protected, code outside the
     * package and subclasses gets instances through CREATOR.
     */
    protected RecordDetailEntity(Parcel in) {
        account = in.readString();
        addressDetail = in.readString();
        area = in.readString();
        city = in.readString();
        createTime = in.readString();
        exchangeMode = in.readInt();
        id = in.readString();
        listImage = in.readString();
        name = in.readString();
        orderNo = in.readString();
        password = in.readString();
        phone = in.readString();
        price = in.readInt();
        province = in.readString();
        type = in.readInt();
        username = in.readString();
        zipCode = in.readString();
        detailUrl = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects from a Parcel.
     * newArray only allocates an array of the requested size, with every slot null.
     */
    public static final Creator<RecordDetailEntity> CREATOR = new Creator<RecordDetailEntity>() {
        @Override
        public RecordDetailEntity createFromParcel(Parcel in) {
            return new RecordDetailEntity(in);
        }

        @Override
        public RecordDetailEntity[] newArray(int size) {
            return new RecordDetailEntity[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getExchangeMode() {
        return exchangeMode;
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

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setExchangeMode(int exchangeMode) {
        this.exchangeMode = exchangeMode;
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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so there are no special objects
     * to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(addressDetail);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(createTime);
        dest.writeInt(exchangeMode);
        dest.writeString(id);
        dest.writeString(listImage);
        dest.writeString(name);
        dest.writeString(orderNo);
        dest.writeString(password);
        dest.writeString(phone);
        dest.writeInt(price);
        dest.writeString(province);
        dest.writeInt(type);
        dest.writeString(username);
        dest.writeString(zipCode);
        dest.writeString(detailUrl);
    }
}

/*
 * Holds one product listing's name, image, category, price, discount, after-discount amount and
 * service, together with user, intro, TotalBV, Status and the team-sale values for Diamond and
 * Platinum. All of them are reached through get/set pairs over package-private fields. Most values
 * are Strings, so any parsing of prices or discounts happens in the caller; only DirectId and
 * ProductSetId are ints.
 */
package com.member.e_mind.model;

public class Shpng {

    String AfterDiscountAmount;
    String CategoryName;
    /**
     * Being an int, it reads 0 until set, so a getter result of 0 cannot tell an unset id from a
     * real zero.
     */
    int DirectId;
    String Discount;
    String Service;
    int ProductSetId;
    String ProductImage;
    String ProductName;
    String ProductPrice;
    String userid;

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String ProductImage) {
        this.ProductImage = ProductImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public String getAfterDiscountAmount() {
        return AfterDiscountAmount;
    }

    public void setAfterDiscountAmount(String AfterDiscountAmount) {
        this.AfterDiscountAmount = AfterDiscountAmount;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String ProductPrice) {
        this.ProductPrice = ProductPrice;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getProductSetId() {
        return ProductSetId;
    }

    public void setProductSetId(int ProductSetId) {
        this.ProductSetId = ProductSetId;
    }

    public String getService() {
        return Service;
    }

    public void setService(String Service) {
        this.Service = Service;
    }

    public int getDirectId() {
        return DirectId;
    }

    public void setDirectId(int DirectId) {
        this.DirectId = DirectId;
    }

    /**
     * The all-lower-case accessor names here and for introid must be matched exactly by callers;
     * they do not follow the capital-letter pattern used by the other pairs.
     */
    public String getuserid() {
        return userid;
    }

    public void setuserid(String userid) {
        this.userid = userid;
    }

    public String getintroid() {
        return introid;
    }

    public void setintroid(String introid) {
        this.introid = introid;
    }

    /**
     * Declared after its accessors, as are the four fields at the end. Java allows members in any
     * order, so moving them changes nothing.
     */
    String introid;

    public void setTotalBV(String TotalBV) {
        this.TotalBV = TotalBV;
    }

    public String getTotalBV() {
        return TotalBV;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatus() {
        return Status;
    }

    public void setTeamSaleForDiamond(String TeamSaleForDiamond) {
        this.TeamSaleForDiamond = TeamSaleForDiamond;
    }

    public String getTeamSaleForDiamond() {
        return TeamSaleForDiamond;
    }

    public void setTeamSaleForPlatinum(String TeamSaleForPlatinum) {
        this.TeamSaleForPlatinum = TeamSaleForPlatinum;
    }

    public String getTeamSaleForPlatinum() {
        return TeamSaleForPlatinum;
    }

    String TotalBV;
    String Status;
    String TeamSaleForPlatinum;
    String TeamSaleForDiamond;

}

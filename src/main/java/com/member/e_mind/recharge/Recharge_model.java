/*
 * Mutable holder for a recharge product row. Only service, name, description, amount, image and
 * direct id have accessors; the other fields can be reached only by code in this package.
 */
package com.member.e_mind.recharge;

public class Recharge_model {
    String Service;
    /**
     * Amount is a String, so callers must parse it before any arithmetic. Description's accessors
     * use the lowercase names getdescription and setdescription.
     */
    String ProductName, Stae_ID, CategoryName, description, Discount, Amount, ProductImage, ben_id, ben_nm, flight, travel;
    int ProductSetId, DirectId;

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public int getDirectId() {
        return DirectId;
    }

    public void setDirectId(int directId) {
        DirectId = directId;
    }

    public String getService() {
        return Service;
    }

    public void setService(String service) {
        this.Service = service;
    }


}

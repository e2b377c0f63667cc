/*
 * Gson binds a JSON object's Code and Name keys to the id and label of one purpose category, which
 * the plain getters and setters then read and write.
 */
package com.member.e_mind.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurposeCategoryDTO {

    /**
     * The Java name differs from the JSON key, so only the annotation value ties them together; a
     * response missing the key leaves the field null.
     */
    @SerializedName("Code")
    @Expose
    private String purposeCategoryId;
    @SerializedName("Name")
    @Expose
    private String purposeCategory;

    /**
     * 
     * @return
     *     The purposeCategoryId
     */
    public String getPurposeCategoryId() {
        return purposeCategoryId;
    }

    /**
     * 
     * @param purposeCategoryId
     *     The Code
     */
    public void setPurposeCategoryId(String purposeCategoryId) {
        this.purposeCategoryId = purposeCategoryId;
    }

    /**
     * 
     * @return
     *     The purposeCategory
     */
    public String getPurposeCategory() {
        return purposeCategory;
    }

    /**
     * 
     * @param purposeCategory
     *     The Name
     */
    public void setPurposeCategory(String purposeCategory) {
        this.purposeCategory = purposeCategory;
    }
}

/*
 * Carries a nominee's name, guardian, relation, birth date, age, address and gender, which Gson
 * reads and writes under the capitalised keys given in @SerializedName.
 */
package com.member.e_mind.model.profile_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeDetail {


    @SerializedName("NomineeName")

    @Expose

    private String nomineeName;

    @SerializedName("NomineeGuardian")

    @Expose

    private String nomineeGuardian;

    @SerializedName("NomineeRelation")

    @Expose

    private String nomineeRelation;

    /**
     * The birth date stays a String in whatever format the server sends, and no parsing or
     * checking happens here.
     */
    @SerializedName("NomineeDOB")

    @Expose

    private String nomineeDOB;

    /**
     * Age is kept apart from the birth date and is never derived from it. As a primitive int, it
     * reads as 0 when the key is missing.
     */
    @SerializedName("NomineeAge")

    @Expose

    private int nomineeAge;

    @SerializedName("NomineeAddress")

    @Expose

    private String nomineeAddress;

    @SerializedName("NomineeGender")

    @Expose

    private String nomineeGender;

    public String getNomineeAddress() {

        return nomineeAddress;

    }

    public void setNomineeAddress(String nomineeAddress) {

        this.nomineeAddress = nomineeAddress;

    }

    public int getNomineeAge() {

        return nomineeAge;

    }

    public void setNomineeAge(int nomineeAge) {

        this.nomineeAge = nomineeAge;

    }

    public String getNomineeDOB() {

        return nomineeDOB;

    }

    public void setNomineeDOB(String nomineeDOB) {

        this.nomineeDOB = nomineeDOB;

    }

    public String getNomineeGender() {

        return nomineeGender;

    }

    public void setNomineeGender(String nomineeGender) {

        this.nomineeGender = nomineeGender;

    }

    public String getNomineeGuardian() {

        return nomineeGuardian;

    }

    public void setNomineeGuardian(String nomineeGuardian) {

        this.nomineeGuardian = nomineeGuardian;

    }

    public String getNomineeName() {

        return nomineeName;

    }

    public void setNomineeName(String nomineeName) {

        this.nomineeName = nomineeName;

    }

    public String getNomineeRelation() {

        return nomineeRelation;

    }

    public void setNomineeRelation(String nomineeRelation) {

        this.nomineeRelation = nomineeRelation;

    }

}

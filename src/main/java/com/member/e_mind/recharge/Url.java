/*
 * Collects the endpoint addresses for recharge calls. Most are built by appending a method name to
 * a shared service root.
 */
package com.member.e_mind.recharge;

public class Url {

    public static String Domain_BASE_URL = "https://member-portal.example/";
    /**
     * These strings are joined once, when the class initialises, so reassigning Domain_BASE_URL
     * later leaves BASE_URL and every derived endpoint unchanged.
     */
    public static String BASE_URL = Domain_BASE_URL+"MobileService/";

    public static String FetchApplyOffer = BASE_URL + "FetchApplyOffer";
    public static String CreateRechargeOrder = BASE_URL + "CreateRechargeOrder";
    public static String RechargeOperatorList = BASE_URL + "GetRechargeOperatorList";
    /**
     * Ends with the query key, so callers append the number itself.
     */
    public static String GetNumberDetailAPI = BASE_URL + "GetNumberDetail?number=";
    public static String GetCircle = BASE_URL + "GetCircle";
    public static String BindRechargePlanList = "https://plan-provider.example/WebAPI/FetchRechargeSimplePlan";

    public static String BeneficiaryDeleteICICI = BASE_URL + "BenificiaryDelete";



}

/*
 * No fields: Gson reads any object into it as an empty instance.
 */
package com.member.e_mind.model.profile_model.memberDetailResponse;

public class AccountDetails{
}

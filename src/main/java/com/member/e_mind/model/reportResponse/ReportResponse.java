/*
 * Declares nothing; Gson reads any reply into it as an empty object.
 */
package com.member.e_mind.model.reportResponse;

public class ReportResponse{
}

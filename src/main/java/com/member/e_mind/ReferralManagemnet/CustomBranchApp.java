/*
 * Turns on Branch SDK logging and then runs BranchApp's own onCreate, so logging is enabled before
 * that superclass setup starts.
 */
package com.member.e_mind.ReferralManagemnet;

import io.branch.referral.Branch;
import io.branch.referral.BranchApp;

public final class CustomBranchApp extends BranchApp {
    @Override
    public void onCreate() {
        Branch.enableLogging();
        super.onCreate();
    }
}

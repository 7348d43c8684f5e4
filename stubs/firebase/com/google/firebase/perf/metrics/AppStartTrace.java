package com.google.firebase.perf.metrics;

/**
 * Stand-in for Firebase Performance's app start trace, which no registry here serves. It takes the
 * three launcher timestamps that the activities report and sends nothing anywhere.
 */
public class AppStartTrace {

    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}

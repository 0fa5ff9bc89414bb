/*
 * Keeps nine independent on/off switches as private static booleans, each reachable only through
 * its own setter and getter. All start true when the class loads. Every caller in the process
 * shares the same state, so a value set in one place is what every later get returns. Nothing here
 * saves the flags, so after a fresh class load they are all true again.
 */
package cn.ellerex.jianantong.config;

public class FeatureFlags {

    /**
     * Each default is true, so a feature reads as on until some caller sets it to false.
     */
    private static boolean featureOne = true;
    private static boolean featureTwo = true;
    private static boolean featureThree = true;
    private static boolean featureFour = true;
    private static boolean featureFive = true;
    private static boolean featureSix = true;
    private static boolean featureSeven = true;
    private static boolean featureEight = true;
    private static boolean featureNine = true;

    /**
     * Overwrites the flag with no check and keeps no history; the last call wins, and setting the
     * current value again changes nothing.
     */
    public static void setFeatureOne(boolean f) {
        featureOne = f;
    }

    public static boolean getFeatureOne() {
        return featureOne;
    }

    public static void setFeatureTwo(boolean f) {
        featureTwo = f;
    }

    public static boolean getFeatureTwo() {
        return featureTwo;
    }

    public static void setFeatureThree(boolean f) {
        featureThree = f;
    }

    public static boolean getFeatureThree() {
        return featureThree;
    }

    public static void setFeatureFour(boolean f) {
        featureFour = f;
    }

    public static boolean getFeatureFour() {
        return featureFour;
    }

    public static void setFeatureFive(boolean f) {
        featureFive = f;
    }

    public static boolean getFeatureFive() {
        return featureFive;
    }

    public static void setFeatureSix(boolean f) {
        featureSix = f;
    }

    public static boolean getFeatureSix() {
        return featureSix;
    }

    public static void setFeatureSeven(boolean f) {
        featureSeven = f;
    }

    public static boolean getFeatureSeven() {
        return featureSeven;
    }

    public static void setFeatureEight(boolean f) {
        featureEight = f;
    }

    public static boolean getFeatureEight() {
        return featureEight;
    }

    public static void setFeatureNine(boolean f) {
        featureNine = f;
    }

    public static boolean getFeatureNine() {
        return featureNine;
    }

}

/*
 * Holds one permission name as a string constant, the only entry shown here.
 */
package com.seldevel.Wallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.Mesothelioma_Law_Firm.Insurance.Donate_Cars.va.mario_bross.permission.C2D_MESSAGE";
    }
}

package ixdalor.katamutiaras;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission name built from the app package name.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "ixdalor.katamutiaras.permission.C2D_MESSAGE";
    }
}

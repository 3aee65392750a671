/*
 * Holds one permission name as a compile-time string constant.
 */
package demo.deenysoft.com.waec;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.deenysoft.resultcheck.permission.C2D_MESSAGE";
    }
}

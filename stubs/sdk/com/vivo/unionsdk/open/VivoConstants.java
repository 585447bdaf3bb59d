/* Stand-in for the vivo union SDK, a sign-in service not rebuilt here: only the members this project calls. */
package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType {
        FORUM
    }
}

/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.mobilead.model;

public class VivoAdError {
    private final String errorMsg;

    public VivoAdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "VivoAdError{" + errorMsg + "}";
    }
}

/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String buttonName) {
    }
}

/* Stand-in for the vivo union SDK, a sign-in service not rebuilt here: only the members this project calls. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String account, String ssoid, String authtoken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}

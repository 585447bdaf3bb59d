/* Stand-in for the vivo union SDK, a sign-in service not rebuilt here: only the members this project calls. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}

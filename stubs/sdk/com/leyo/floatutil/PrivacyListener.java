/* Stand-in for com.leyo.floatutil (no registry serves it): only the members this project calls. */
package com.leyo.floatutil;

public interface PrivacyListener {
    void refused();

    void accept();
}

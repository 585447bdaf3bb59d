/*
 * Menu screen with three View-taking click handlers, each opening one banner test screen: top,
 * valid-area or bottom.
 */
package obtaza.banner;

import android.view.View;

import com.obtaza.xjjkp.vivo.R;

import obtaza.BaseActivity;

public class BannerActivity extends BaseActivity{

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_banner);
    }

    public void topClick(View view) {
        startActivity(BannerTopActivity.class);
    }

    public void validClick(View view) {
        startActivity(BannerValidActivity.class);
    }

    public void bottomClick(View view) {
        startActivity(BannerBottomActivity.class);
    }
}

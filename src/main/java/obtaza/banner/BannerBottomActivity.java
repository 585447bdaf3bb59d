/*
 * Test screen for a bottom banner, where four buttons create, destroy, show or hide a banner
 * inside one RelativeLayout. Creating always tears down the previous banner first. It then builds
 * a new VivoBannerAd from the shared banner id and the stored refresh interval and adds the ad
 * view to the container. After creation the container stays GONE until the visible button is
 * pressed. Ad events are only logged, and failures are also shown as a toast; leaving the screen
 * destroys the banner.
 */
package obtaza.banner;

import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.obtaza.xjjkp.vivo.R;

import obtaza.BaseActivity;
import obtaza.util.FileUtil;
import obtaza.util.SettingSp;

public class BannerBottomActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag of this screen.
     */
    private static final String TAG = "BannerBottomActivity";

    private VivoBannerAd mBottomVivoBannerAd;
    private RelativeLayout mRlBannerBottom;

    /**
     * Read once when the instance is built, so a later change to banner_ad_time only affects
     * screens opened after it.
     */
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_banner_bottom);
        mRlBannerBottom = findViewById(R.id.rl_banner_bottom);

        findViewById(R.id.btn_create_ad).setOnClickListener(this);
        findViewById(R.id.btn_close_ad).setOnClickListener(this);
        findViewById(R.id.btn_visible_ad).setOnClickListener(this);
        findViewById(R.id.btn_invisible_ad).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_ad:
                // Closing first removes the old ad view and destroys its ad object, so repeated
                // taps never stack two banners in the container.
                closeBottomAd();
                displayBottomAd();
                showTip("显示广告");
                break;
            case R.id.btn_close_ad:
                closeBottomAd();
                showTip("关闭广告");
                break;
            case R.id.btn_visible_ad:
                showTip("可见");
                VOpenLog.i(TAG, "visible ad !!!");
                mRlBannerBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_invisible_ad:
                showTip("隐藏");
                VOpenLog.i(TAG, "invisible ad!!!");
                mRlBannerBottom.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private BannerAdParams.Builder getBuilder() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(FileUtil.from().getBannerId());
        builder.setRefreshIntervalSeconds(refreshInterval);
        // The back-url info carries an empty first argument and only a button label.
        builder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        return builder;
    }

    private void displayBottomAd() {
        // Set to GONE here, so the ad stays unseen until the visible button sets VISIBLE.
        mRlBannerBottom.setVisibility(View.GONE);
        mBottomVivoBannerAd = new VivoBannerAd(this, getBuilder().build(), mBottomIAdListener);
        View adView = mBottomVivoBannerAd.getAdView();
        // When getAdView returns null, the container stays empty while the ad object still exists.
        if (adView != null) {
            mRlBannerBottom.addView(adView);
        }
    }

    private void closeBottomAd() {
        mRlBannerBottom.setVisibility(View.INVISIBLE);
        mRlBannerBottom.removeAllViews();
        // The field keeps its value after destroy, so a later close or onDestroy calls destroy
        // again on the same object.
        if (mBottomVivoBannerAd != null) {
            mBottomVivoBannerAd.destroy();
        }
    }

    private IAdListener mBottomIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            VOpenLog.d(TAG, "onAdShow: Bottom");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            VOpenLog.d(TAG, "reason: Bottom" + vivoAdError);
            // The error's toString is shown to the user as well as logged.
            showTip(vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            VOpenLog.d(TAG, "onAdReady: Bottom");
        }

        @Override
        public void onAdClick() {
            VOpenLog.d(TAG, "onAdClick: Bottom");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.d(TAG, "onAdClosed: Bottom");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the banner when the screen goes away.
        closeBottomAd();
    }

}

/*
 * Test screen for a top banner, where four buttons create, destroy, show or hide a banner inside
 * one RelativeLayout. Creating always tears down the previous banner first. It then builds a new
 * VivoBannerAd from the shared banner id and the stored refresh interval and adds the ad view to
 * the container. The container stays GONE until the visible button is pressed. displayTopAd
 * records a start time that onAdShow uses to log how long the ad took to appear. Leaving the
 * screen destroys the banner.
 */
package obtaza.banner;

import android.util.Log;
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

public class BannerTopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag of this screen.
     */
    private static final String TAG = "BannerTopActivity";

    private VivoBannerAd mTopVivoBannerAd;
    private RelativeLayout mRlBannerTop;

    /**
     * Read once when the instance is built, so a later change to banner_ad_time only affects
     * screens opened after it.
     */
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_banner_top);
        mRlBannerTop = findViewById(R.id.rl_banner_top);

        findViewById(R.id.btn_create_ad).setOnClickListener(this);
        findViewById(R.id.btn_close_ad).setOnClickListener(this);
        findViewById(R.id.btn_visible_ad).setOnClickListener(this);
        findViewById(R.id.btn_invisible_ad).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_ad:
                // Closing first removes the old view and destroys the old ad, so a second create
                // never stacks two banners.
                closeTopAd();
                displayTopAd();
                showTip("显示广告");
                break;
            case R.id.btn_close_ad:
                closeTopAd();
                showTip("关闭广告");
                break;
            case R.id.btn_visible_ad:
                showTip("可见");
                VOpenLog.i(TAG, "visible ad !!!");
                mRlBannerTop.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_invisible_ad:
                showTip("隐藏");
                VOpenLog.i(TAG, "invisible ad!!!");
                mRlBannerTop.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private BannerAdParams.Builder getBuilder() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(FileUtil.from().getBannerId());
        builder.setRefreshIntervalSeconds(refreshInterval);
        builder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        return builder;
    }

    private void displayTopAd() {
        // Recorded before the ad is built so the time onAdShow logs covers the whole load.
        startTime = System.currentTimeMillis();
        // Set to GONE here, so the ad stays unseen until the visible button sets VISIBLE.
        mRlBannerTop.setVisibility(View.GONE);
        mTopVivoBannerAd = new VivoBannerAd(this, getBuilder().build(), mTopIAdListener);
        View adView = mTopVivoBannerAd.getAdView();
        // When getAdView returns null, the container stays empty while the ad object still exists.
        if (adView != null) {
            mRlBannerTop.addView(adView);
        }
    }
    /**
     * Wall-clock milliseconds, written by displayTopAd and read by onAdShow.
     */
    long startTime;

    private void closeTopAd() {
        mRlBannerTop.setVisibility(View.INVISIBLE);
        mRlBannerTop.removeAllViews();
        // The field keeps its value after destroy, so a later close or onDestroy calls destroy
        // again on the same object.
        if (mTopVivoBannerAd != null) {
            mTopVivoBannerAd.destroy();
        }
    }

    private IAdListener mTopIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            // Logs the elapsed milliseconds at error level: a create at 1000 and a show at 1450
            // logs 450.
            Log.e(TAG, "" + (System.currentTimeMillis() - startTime));

            VOpenLog.d(TAG, "onAdShow: Top");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            VOpenLog.d(TAG, "reason: Top" + vivoAdError);
            // The error's toString is shown to the user as well as logged.
            showTip(vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            VOpenLog.d(TAG, "onAdReady: Top");
        }

        @Override
        public void onAdClick() {
            VOpenLog.d(TAG, "onAdClick: Top");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.d(TAG, "onAdClosed: Top");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the banner when the screen goes away.
        closeTopAd();
    }
}

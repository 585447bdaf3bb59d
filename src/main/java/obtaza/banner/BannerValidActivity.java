/*
 * Test screen for a banner whose container the user can resize. Four buttons create, destroy, show
 * or hide the banner, as on the other banner screens: creating tears down the old banner first,
 * and the new container stays GONE until the visible button is pressed. A fifth button reads a
 * width and height from two text fields and applies them, with a fixed top margin, to the
 * container. Ad events are logged at error level, and failures are also shown as a toast. Leaving
 * the screen destroys the banner.
 */
package obtaza.banner;

import android.view.View;
import android.widget.EditText;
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

public class BannerValidActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = BannerValidActivity.class.getSimpleName();

    private VivoBannerAd mValidVivoBannerAd;
    private RelativeLayout mRlBannerValid;

    /**
     * Created on the first set tap and reused after that, so every tap edits the same params
     * object.
     */
    private RelativeLayout.LayoutParams mLp;
    private EditText mEtWidth, mEtHeight;

    /**
     * Read once when the instance is built, so a later change to banner_ad_time only affects
     * screens opened after it.
     */
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_banner_valid);
        mRlBannerValid = findViewById(R.id.rl_banner_valid);
        mEtWidth = findViewById(R.id.et_width);
        mEtHeight = findViewById(R.id.et_height);

        findViewById(R.id.btn_create_ad).setOnClickListener(this);
        findViewById(R.id.btn_close_ad).setOnClickListener(this);
        findViewById(R.id.btn_visible_ad).setOnClickListener(this);
        findViewById(R.id.btn_invisible_ad).setOnClickListener(this);
        findViewById(R.id.btn_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_ad:
                // Closing first removes the old view and destroys the old ad, so a second create
                // never stacks two banners.
                closeValidAd();
                displayValidAd();
                showTip("显示广告");
                break;
            case R.id.btn_close_ad:
                closeValidAd();
                showTip("关闭广告");
                break;
            case R.id.btn_visible_ad:
                showTip("可见");
                VOpenLog.i(TAG, "visible ad !!!");
                mRlBannerValid.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_invisible_ad:
                showTip("隐藏");
                VOpenLog.i(TAG, "invisible ad!!!");
                mRlBannerValid.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_set:
                // The constructor's MATCH_PARENT and WRAP_CONTENT are always overwritten below, so
                // only the parsed values take effect.
                if (mLp == null) {
                    mLp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                }
                // Values are pixels. An empty or non-numeric field leaves the size as it was.
                // Entering -1 or -2 gives MATCH_PARENT or WRAP_CONTENT.
                int width, height;
                try {
                    width = Integer.parseInt(mEtWidth.getText().toString());
                    // Both fields must parse. If the width parses and the height does not, neither
                    // value is applied.
                    height = Integer.parseInt(mEtHeight.getText().toString());
                } catch (NumberFormatException e) {
                    showTip("请输入整数宽高");
                    break;
                }
                mLp.width = width;
                mLp.height = height;
                // Every set also places the container 1000 px below its top anchor. For example,
                // entering 720 and 120 gives a 720 by 120 px box 1000 px down.
                mLp.topMargin = 1000;
                // Replaces the container's whole layout params, so rules and margins from the XML
                // layout give way to this object.
                mRlBannerValid.setLayoutParams(mLp);
                break;
        }
    }

    private BannerAdParams.Builder getBuilder() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(FileUtil.from().getBannerId());
        builder.setRefreshIntervalSeconds(refreshInterval);
        builder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        return builder;
    }

    private void displayValidAd() {
        // Set to GONE here, so the ad stays unseen until the visible button sets VISIBLE.
        mRlBannerValid.setVisibility(View.GONE);
        mValidVivoBannerAd = new VivoBannerAd(this, getBuilder().build(), mValidIAdListener);
        View adView = mValidVivoBannerAd.getAdView();
        // When getAdView returns null, the container stays empty while the ad object still exists.
        if (adView != null) {
            mRlBannerValid.addView(adView);
        }
    }

    private void closeValidAd() {
        mRlBannerValid.setVisibility(View.INVISIBLE);
        mRlBannerValid.removeAllViews();
        // The field keeps its value after destroy, so a later close or onDestroy calls destroy
        // again on the same object.
        if (mValidVivoBannerAd != null) {
            mValidVivoBannerAd.destroy();
        }
    }

    private IAdListener mValidIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            VOpenLog.e(TAG, "onAdShow: Valid");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            VOpenLog.e(TAG, "reason: Valid" + vivoAdError);
            // The error's toString is shown to the user as well as logged.
            showTip(vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            VOpenLog.e(TAG, "onAdReady: Valid");
        }

        @Override
        public void onAdClick() {
            VOpenLog.e(TAG, "onAdClick: Valid");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.e(TAG, "onAdClosed: Valid");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the banner when the screen goes away.
        closeValidAd();
    }

}

/*
 * Wraps the vivo ad SDK for three ad kinds (rewarded video, a bottom banner and an interstitial)
 * and reports their outcomes to the JavaScript side as JSON through JSBridge. One shared instance
 * from getInstance holds the current ad objects. requestVideoAd, displayBottomAd, closeBottomAd
 * and createInterstitial post their work to the main activity's UI thread before touching the SDK
 * or views. Video runs requestVideoAd, then the listener's onAdLoad leads to playVideoAd; the
 * interstitial loads in createInterstitial and shows itself from onAdReady.
 */
package obtaza;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import obtaza.util.FileUtil;
import obtaza.util.SettingSp;

public class AdUtils {
	/**
	 * Container for the bottom banner, created on the first displayBottomAd call and kept for
	 * later calls.
	 */
	private RelativeLayout mRlBannerBottom;
	// 底部banner广告
	private VivoBannerAd mBottomVivoBannerAd;// 底部广告
	// 插屏广告
	private VivoInterstitialAd mVivoInterstitialAd;
	/**
	 * Latest video ad built by requestVideoAd; playVideoAd shows it, so a play before any request
	 * reports error.
	 */
	private VivoVideoAd mVivoVideoAd;
	private final static String TAG =  "";
	private static AdUtils instance;
	
	/**
	 * Lazily creates the instance on first call and returns the same object afterwards, so all
	 * callers share the ad fields and listeners.
	 */
	public static AdUtils getInstance() {
		if (instance == null)
			instance = new AdUtils();
		return instance;
	}
	
	public void AdUtils(){
	}
	
	/** 视频 激励广告监听器 */
    private VideoAdListener mVideoAdListener  = new VideoAdListener() {
        @Override
        public void onAdLoad() {
        		showTip("广告请求成功");
        		Log.v(TAG, "onAdLoad");
        		try {
        			// 加载成功后稍作延迟再播放
        			// The 100 ms delay moves showAd off the load callback; the Timer's thread hands
        			// playVideoAd back to the UI thread, where the ad is created and shown.
        			new Timer().schedule(new TimerTask() {
        				@Override
        				public void run() {
        					VivoSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
        						@Override
        						public void run() {
        							getInstance().playVideoAd();
        						}
        					});
        				}
        			}, 100);
        		} catch (Exception e) {
        		}
        }

        @Override
        public void onAdFailed(String reason) {
        	showTip("广告请求失败："+reason);
        	Log.v(TAG, "onAdFailed");
        	sendAdResult(NativeMsg.PlayVideoOver, "error");
        }

        @Override
        public void onVideoStart() {
        		Log.v(TAG, "onVideoStart");
        }

        @Override
        public void onVideoCompletion() {
        	showTip("视频播放完成!");
        	Log.v(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoClose(int playTime) {
        	showTip("视频播放被用户中断");
        	Log.v(TAG, "onVideoClose");
        	sendAdResult(NativeMsg.PlayVideoOver, "fail");
        }

        @Override
        public void onVideoCloseAfterComplete() {
        				showTip( "视频播放完成回到游戏界面, 开始发放奖励!");
        				Log.v(TAG, "onVideoCloseAfterComplete");
        				// The reward signal is sent here, after the player has returned to the
        				// game, not at onVideoCompletion.
        				sendAdResult(NativeMsg.PlayVideoOver, "success");
        }

        @Override
        public void onVideoError(String reason) {
        	showTip("视频播放错误："+ reason);
        	Log.v(TAG, "onVideoError");
        	sendAdResult(NativeMsg.PlayVideoOver, "error");
        }

        @Override
        public void onFrequency() {
        	showTip("广告请求过于频繁");
        	Log.v(TAG, "onFrequency");
        	sendAdResult(NativeMsg.PlayVideoOver, "error");
        }

        @Override
        public void onNetError(String error) {
        	showTip( error);
        	Log.v(TAG, "onNetError");
        	sendAdResult(NativeMsg.PlayVideoOver, "error");
        }

        @Override
        public void onRequestLimit() {
        	Log.v(TAG, "onRequestLimit");
        	sendAdResult(NativeMsg.PlayVideoOver, "error");
        }
    };
    
    public void requestVideoAd() {
		VivoSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Position id comes from SettingSp under video_position_id, with the literal
				// default used when the key is absent.
				String videoid = SettingSp.getInstance().getStringValue("video_position_id","YOUR_VIDEO_POSITION_ID");
				VideoAdParams adParams = new VideoAdParams.Builder(videoid).build();
				// Each request replaces the previous ad object, so playVideoAd always shows the
				// most recently requested one.
				mVivoVideoAd = new VivoVideoAd(VivoSdkManager.getInstance().mainActivity, adParams, mVideoAdListener);
				mVivoVideoAd.loadAd();
			}
		});
	}
	
	public void playVideoAd() {
		if(mVivoVideoAd != null) mVivoVideoAd.showAd(VivoSdkManager.getInstance().mainActivity);
		else{
			// Without a loaded ad the caller still gets an answer: an error result is sent instead
			// of showing anything.
			showTip( "本地没有广告");
			sendAdResult(NativeMsg.PlayVideoOver, "error");
		}
	}
	
	/**
	 * Builds a two-key object; for example NativeMsg.PlayVideoOver with "success" becomes a JSON
	 * string whose msg is that constant's value and whose value is "success", which is then handed
	 * to JSBridge.sendToJS.
	 */
	private void sendAdResult(String msg,String value){
    	JSONObject  jo = new JSONObject();
    	try {
    		jo.put("msg", msg);
    		jo.put("value", value);
		} catch (Exception e) {
		}
    	JSBridge.sendToJS(jo.toString());
    }
	// Banner or Bottom
	
	public RelativeLayout.LayoutParams rlp;
	/**
	 * Banner refresh interval in seconds, read once when the instance is constructed (default 15),
	 * so later changes to banner_ad_time are not seen by this instance.
	 */
	private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);
	
	/**
	 * Returns a fresh builder per call, using the banner id from FileUtil and the refresh interval
	 * above.
	 */
	private BannerAdParams.Builder getBuilder() {
		BannerAdParams.Builder adParamsBuilder = new BannerAdParams.Builder(FileUtil.from().getBannerId());
  		adParamsBuilder.setRefreshIntervalSeconds(refreshInterval);
		adParamsBuilder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
		return adParamsBuilder;
	}
	
	
	public void displayBottomAd(){
		VivoSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 	// The container is created and added to the activity only once, aligned to the
				 	// bottom with full width and wrapped height, then reused.
				 	if (mRlBannerBottom == null) {
				 		mRlBannerBottom = new RelativeLayout(VivoSdkManager.getInstance().mainActivity);
				    	rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				    	rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
				    	VivoSdkManager.getInstance().mainActivity.addContentView(mRlBannerBottom, rlp);
					}
					// Makes the container visible again after closeBottomAd has hidden it.
					mRlBannerBottom.setVisibility(View.VISIBLE);
					// A new banner object is created on every call and stored so closeBottomAd can
					// destroy it.
					mBottomVivoBannerAd = new VivoBannerAd(VivoSdkManager.getInstance().mainActivity, getBuilder().build(), mBottomIAdListener);
					View bottomAd = mBottomVivoBannerAd.getAdView();
					// The view is added only when the SDK returns one; otherwise the container
					// stays visible but empty. The child reuses rlp as its layout params.
					if (bottomAd != null) {
						mRlBannerBottom.addView(bottomAd, rlp);
					}
			}
		});
	}
	
	/**
	 * Hides and empties the container and destroys the current banner, but leaves the container
	 * attached so displayBottomAd can reuse it.
	 */
	public void closeBottomAd(){
		VivoSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mRlBannerBottom != null){
					mRlBannerBottom.setVisibility(View.INVISIBLE);
					mRlBannerBottom.removeAllViews();
				}
				if (mBottomVivoBannerAd != null)
					mBottomVivoBannerAd.destroy();
				// Clearing the field makes a repeated close skip destroy.
				mBottomVivoBannerAd = null;
			}
		});
	}
			
	
  
    /**底部banner回调**/
    private IAdListener mBottomIAdListener = new IAdListener() {
		@Override
		public void onAdShow() {
			VOpenLog.d(TAG, "onAdShow: Bottom");
		}
		@Override
		public void onAdFailed(VivoAdError e) {
			VOpenLog.d(TAG, "reason: Bottom" + e);
			showTip(e.toString());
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
	
    // 插屏广告
    public void showInterstitial(){
    	// Loading and showing are one step: createInterstitial starts the load and onAdReady shows
    	// the ad.
    	createInterstitial();
    	
    }
    private void createInterstitial() {
		VivoSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InterstitialAdParams adParams = new InterstitialAdParams.Builder(FileUtil.from().getInterstitialId()).build();
				// Each call replaces the stored interstitial, which onAdReady then shows.
				mVivoInterstitialAd = new VivoInterstitialAd(VivoSdkManager.getInstance().mainActivity, adParams, mIAdListener);
				mVivoInterstitialAd.load();
				VOpenLog.i(TAG, "mVivoInterstitialAdload");
			}
		});
	}
	/**插屏回调**/
	private IAdListener mIAdListener = new IAdListener() {
		@Override
		public void onAdShow() {
			VOpenLog.i(TAG, "onAdShow");
			showTip("广告展示成功");
			sendAdResult(NativeMsg.showInterstitialOver, "success");
		}
		@Override
		public void onAdFailed(VivoAdError e) {
			VOpenLog.i(TAG, "reason: " + e);
			showTip("广告加载失败："+e.getErrorMsg());
			sendAdResult(NativeMsg.showInterstitialOver, "error");
		}
		@Override
		public void onAdReady() {
			VOpenLog.i(TAG, " IAdListener onAdReady");
			if(mVivoInterstitialAd != null)mVivoInterstitialAd.showAd();
		}
		@Override
		public void onAdClick() {
			VOpenLog.i(TAG, "onAdClick"); 
			showTip("广告被点击");
		}
		@Override
		public void onAdClosed() {
			VOpenLog.i(TAG, "onAdClosed");
			showTip("广告关闭");
			sendAdResult(NativeMsg.showInterstitialOver, "close");
		}
	};
    /**
     * The body is empty, so every tip in this class produces no output unless a subclass overrides
     * it.
     */
    protected void showTip(String string) {
		}
}

/*
 * Wraps the vivo union SDK around one activity, held in a lazily created singleton. init starts
 * the SDK and writes default ad and app settings. vivoLogin registers account callbacks and opens
 * login; every login outcome shows the privacy dialog, and a successful login also requests
 * real-name info. A real-name failure and an exit confirmation both end in playerExitGame, which
 * hides the float window, finishes the activity and clears the reference. Every method reads
 * mainActivity through getInstance(), so mainActivity must be assigned on the singleton before
 * init, login or any dialog call. sendHttps posts a version query on a background thread and only
 * logs the reply.
 */
package obtaza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.leyo.floatutil.FloatUtil;
import com.leyo.floatutil.PrivacyListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import obtaza.util.SettingSp;

public class VivoSdkManager {

    /**
     * Created by getInstance on first use; the callbacks reach shared state through it, not
     * through the enclosing instance.
     */
    private static VivoSdkManager ins;
    /**
     * Context for every SDK call, toast and dialog. It is set from outside and set to null by
     * playerExitGame, so it must be assigned again before any further SDK call.
     */
    public MainActivity mainActivity;
    /**
     * Keeps this default until onVivoAccountLogin replaces it with the account name the SDK
     * reports.
     */
    public String account = "vivo_info";

    public void VivoSdkManager(){

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static VivoSdkManager getInstance(){
        if (null == ins){
            ins = new VivoSdkManager();
        }
        return ins;
    }

    /**
     * Shows the toast on the singleton's activity, whichever instance this method is called on.
     */
    protected void showTip(String msg) {
        Toast.makeText(getInstance().mainActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void startLogin(){
        getInstance().vivoLogin();
    }

    /**
     * Starts the SDK and then writes the defaults through recover, so the stored settings are
     * overwritten on every init call.
     */
    public void init() {
        VivoUnionSDK.initSdk(getInstance().mainActivity, "YOUR_VIVO_APP_ID", false);
        recover();
    }

    public void registerAccountCallback(){
        // All three outcomes show the privacy dialog. Only a successful login stores the account
        // and requests real-name info, and that request starts right away without waiting for the
        // dialog's answer.
        VivoUnionSDK.registerAccountCallback(getInstance().mainActivity, new VivoAccountCallback(){
            @Override
            public void onVivoAccountLogin(String account,String ssoid,String authtoken){
                System.out.println("count>>>" +account+","+ssoid);
                VivoSdkManager.getInstance().account = account;
                VivoSdkManager.getInstance().doGetTokenAndSsoid();
                VivoSdkManager.getInstance().doGetVerifiedInfo();
            }
            @Override
            public void onVivoAccountLogout(int code){
                VivoSdkManager.getInstance().doGetTokenAndSsoid();
            }
            @Override
            public void onVivoAccountLoginCancel(){
                VivoSdkManager.getInstance().doGetTokenAndSsoid();
            }
        });

    }

    /**
     * Registers the account callback before login so the result has a listener; registration is
     * repeated on every call.
     */
    public void vivoLogin(){
        getInstance().registerAccountCallback();
        VivoUnionSDK.login(getInstance().mainActivity);
    }

    public void doGetVerifiedInfo(){
        // showModel is reached both when the query fails and when the user has no real-name
        // record.
        VivoUnionSDK.getRealNameInfo(getInstance().mainActivity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealNameUser, int realNameStatus) {
                System.out.println("count>>>" +isRealNameUser+","+realNameStatus+",");
                // A user without real-name verification gets the failure dialog. Otherwise any
                // status below 18 shows the minor notice, 18 and above the adult notice.
                if(!isRealNameUser){
                    VivoSdkManager.getInstance().showModel();
                }else if(realNameStatus<18){
                    Toast.makeText(VivoSdkManager.getInstance().mainActivity,"已实名但未成年，CP开始处理防沉迷",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(VivoSdkManager.getInstance().mainActivity,"已实名且已成年，尽情玩游戏吧~",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onGetRealNameInfoFailed() {
                VivoSdkManager.getInstance().showModel();
            }
        });
    }

    /**
     * Reads this instance's mainActivity field directly. The single button exits through
     * playerExitGame.
     */
    public void showModel() {
        new AlertDialog.Builder(mainActivity).setTitle("实名认证失败,请退出游戏").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VivoSdkManager.getInstance().playerExitGame();
            }
        }).show();
    }

    /**
     * Sends {"msg": platform code, "data": "vivo"} to the JavaScript side as a string. A failed
     * put is swallowed, so an incomplete object can still be sent.
     */
    public void sendPlatformCode(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", NativeMsg.platformCode);
            jsonObject.put("data", "vivo");
        } catch (Exception e) {

        }
        JSBridge.sendToJS(jsonObject.toString());
    }

    /**
     * Only shows the privacy dialog. Refusing finishes the activity; accepting does nothing more.
     */
    public void doGetTokenAndSsoid(){
        FloatUtil.showPrivacyDialog(getInstance().mainActivity, new PrivacyListener(){
            @Override
            public void refused(){
                System.out.println("refused..............");
                VivoSdkManager.getInstance().mainActivity.finish();
            }
            //继续游戏
            @Override
            public void accept(){
                System.out.println("accept..............");
            }
        });
    }

    /**
     * Opens the SDK's forum page; no activity is passed.
     */
    public void jumpLeisureSubject(){
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

    /**
     * The SDK shows its own exit prompt. Only a confirmation exits; cancel leaves the game
     * running.
     */
    public void exitGame(){
        //退出游戏判断
        VivoUnionSDK.exit(getInstance().mainActivity, new VivoExitCallback(){
            /**退出游戏前调用*/
            @Override
            public void onExitConfirm(){
                VivoSdkManager.getInstance().playerExitGame();
            }
            @Override
            public void onExitCancel(){
            }
        });
    }

    /**
     * The null check makes a second call do nothing, because the first call clears mainActivity
     * after finishing it.
     */
    public void playerExitGame(){
        if(getInstance().mainActivity!=null) {
            FloatUtil.hideFloatWindow(getInstance().mainActivity);
            getInstance().mainActivity.finish();
            getInstance().mainActivity=null;
        }
        //退出游戏
    }

    // Stores the default ad and app settings
    private void recover(){
        SettingSp.getInstance().setStringValue("media_id", "YOUR_VIVO_MEDIA_ID");
        SettingSp.getInstance().setStringValue("splash_position_id", "YOUR_SPLASH_POSITION_ID");
        SettingSp.getInstance().setStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID");
        SettingSp.getInstance().setStringValue("interstitial_position_id", "YOUR_INTERSTITIAL_POSITION_ID");
        SettingSp.getInstance().setStringValue("native_stream_position_id", "YOUR_NATIVE_STREAM_POSITION_ID");
        SettingSp.getInstance().setStringValue("video_position_id", "YOUR_VIDEO_POSITION_ID");
        SettingSp.getInstance().setIntValue("splash_ad_time", 3);
        // The banner screens read banner_ad_time with a fallback of 15, the same value written
        // here; splash_ad_time is stored as 3.
        SettingSp.getInstance().setIntValue("banner_ad_time", 15);
        SettingSp.getInstance().setStringValue("app_title", "小姐姐快跑");
        SettingSp.getInstance().setStringValue("app_desc", "娱乐休闲首选游戏");
        SettingSp.getInstance().setIntValue("hot_splash", 1);
    }

    public void sendHttps(){
        // Runs on a new thread because Android does not allow network I/O on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // The game_gateway_url setting overrides the endpoint; if it is absent, the
                    // built-in gateway address is used.
                    URL url = new URL(SettingSp.getInstance().getStringValue("game_gateway_url", "https://gamegateway.vivo.com.cn/gateway/developer/game/publish/v1/getOnlineVersion"));

                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // The 8000 ms connect and read limits bound how long the worker thread can
                    // block.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    OutputStream out = conn.getOutputStream();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("account", "");
                    jsonObject.put("timestamp", System.currentTimeMillis());
                    jsonObject.put("method", "getOnlineVersion");
                    jsonObject.put("sign", "getOnlineVersion");

                    JSONObject params = new JSONObject();
                    params.put("packageName", "com.obtaza.obtaza.vivo");
                    params.put("androidVersion", Build.VERSION.RELEASE);
                    params.put("model", Build.MODEL);

                    jsonObject.put("bizParam", params);


                    Log.i("json", jsonObject.toString());
                    //合法的json对象
                    String content = "dataStr=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
                    // getBytes uses the default charset, but URLEncoder output is plain ASCII, so
                    // the bytes do not depend on it.
                    out.write(content.getBytes());

                    // Only the first line of a 200 reply is read and logged; any other status is
                    // ignored. The finally block disconnects whatever the outcome.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        BufferedReader bf = new BufferedReader(new InputStreamReader(in));
                        String info = bf.readLine();
                        Log.i("返回数据：", info);
                        in.close();
                        out.close();
                        conn.disconnect();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();

    }

}
